package com.pelmevex.app46400.common;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;

/**
 * 接口地址：全部由 R.string.base_url 这一个设置拼出
 */
public class AppUrls {
    public static final String BASE_URL = MyApplication.getInstance().getString(R.string.base_url);

    // 首页
    public static final String HOME_INDEX = BASE_URL + "home/index";

    // 用户
    public static final String USER_JUDGE_NEW_GIFT = BASE_URL + "user/judge-new-gift";
    public static final String USER_GET_NEW_GIFT = BASE_URL + "user/get-new-gift";
    public static final String USER_LOGIN = BASE_URL + "user/login";
    public static final String USER_FOLLOW = BASE_URL + "user/follow";
    public static final String USER_INFO = BASE_URL + "user/info";
    public static final String USER_FORUM_LIST = BASE_URL + "user/forum-list";
    public static final String USER_FRIENDS = BASE_URL + "user/friends";
    public static final String USER_REMARK = BASE_URL + "user/remark";
    public static final String USER_UPLOAD_AVATAR = BASE_URL + "user/upload-avatar";
    public static final String USER_CHANGE_BG = BASE_URL + "user/change-bg";

    // 发现

    // 论坛

    // 拍拍

    // 聊天

    // 其他
}
