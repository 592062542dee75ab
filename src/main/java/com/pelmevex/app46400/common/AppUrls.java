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

    // 发现

    // 论坛

    // 拍拍
    public static final String PAI_RECOMMEND = BASE_URL + "pai/recommend";
    public static final String PAI_SUBSCRIBE = BASE_URL + "pai/subscribe";
    public static final String PAI_NEW_TOPIC = BASE_URL + "pai/new-topic";
    public static final String PAI_TOPIC_RANK = BASE_URL + "pai/topic-rank";
    public static final String PAI_HOT_USER_LIST = BASE_URL + "pai/hot-user-list";
    public static final String PAI_WEEK_MONTH_HOT = BASE_URL + "pai/week-month-hot";
    public static final String PAI_LIKE = BASE_URL + "pai/like";

    // 聊天

    // 其他
}
