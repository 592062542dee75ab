/*
 * Holds every endpoint URL as a string constant made by appending a path to BASE_URL. The
 * constants are computed once, when the class is first loaded, so MyApplication must already exist
 * at that point, and later changes to the resource have no effect within the process. Callers add
 * their own query string starting with ?, except for FORUM_POST_DETAIL, which already ends in tid=
 * and expects the id to be appended directly.
 */
package com.pelmevex.app46400.common;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;

/**
 * 接口地址：全部由 R.string.base_url 这一个设置拼出
 */
public class AppUrls {
    /**
     * Paths are appended with no separator, so the base_url resource must end with a slash; for
     * example, a base ending in /api/ gives .../api/home/index.
     */
    public static final String BASE_URL = MyApplication.getInstance().getString(R.string.base_url);

    // 首页
    public static final String HOME_INDEX = BASE_URL + "home/index";
    /**
     * BASE_URL is read at run time, so none of these are compile-time constants. Every use goes
     * through AppUrls class initialization instead of being inlined into the caller.
     */
    public static final String HOME_HOT = BASE_URL + "home/hot";
    public static final String HOME_ACTIVITYS = BASE_URL + "home/activitys";

    // 用户
    public static final String USER_JUDGE_NEW_GIFT = BASE_URL + "user/judge-new-gift";
    public static final String USER_GET_NEW_GIFT = BASE_URL + "user/get-new-gift";
    public static final String USER_LOGIN = BASE_URL + "user/login";
    public static final String USER_FOLLOW = BASE_URL + "user/follow";
    public static final String USER_GOLD_LEVEL = BASE_URL + "user/gold-level";
    public static final String USER_INFO = BASE_URL + "user/info";
    public static final String USER_FORUM_LIST = BASE_URL + "user/forum-list";
    public static final String USER_FRIENDS = BASE_URL + "user/friends";
    public static final String USER_REMARK = BASE_URL + "user/remark";
    public static final String USER_UPLOAD_AVATAR = BASE_URL + "user/upload-avatar";
    public static final String USER_CHANGE_BG = BASE_URL + "user/change-bg";
    public static final String USER_SETTING_REWARD_TITLE = BASE_URL + "user/setting-reward-title";

    // 发现
    public static final String DISCOVER_INDEX = BASE_URL + "discover/index";

    // 论坛
    public static final String FORUM_48HOT = BASE_URL + "forum/48hot";
    /**
     * Already ends in ?tid=, so callers append only the thread id; any further parameters must
     * start with & rather than ?.
     */
    public static final String FORUM_POST_DETAIL = BASE_URL + "forum/thread?tid=";
    public static final String FORUM_REPLY = BASE_URL + "forum/reply";
    public static final String FORUM_SEARCH = BASE_URL + "forum/search";
    public static final String FORUM_LIST = BASE_URL + "forum/list";
    public static final String FORUM_ALL = BASE_URL + "forum/all";
    public static final String FORUM_PUBLISH = BASE_URL + "forum/publish";
    public static final String FORUM_MESSAGE = BASE_URL + "forum/message";

    // 拍拍
    public static final String PAI_RECOMMEND = BASE_URL + "pai/recommend";
    public static final String PAI_SUBSCRIBE = BASE_URL + "pai/subscribe";
    public static final String PAI_NEW_TOPIC = BASE_URL + "pai/new-topic";
    public static final String PAI_TOPIC_RANK = BASE_URL + "pai/topic-rank";
    public static final String PAI_HOT_USER_LIST = BASE_URL + "pai/hot-user-list";
    public static final String PAI_WEEK_MONTH_HOT = BASE_URL + "pai/week-month-hot";
    public static final String PAI_LIKE = BASE_URL + "pai/like";
    public static final String PAI_TAG_INFO = BASE_URL + "pai/tag-info";
    public static final String PAI_FOLLOW_TOPIC = BASE_URL + "pai/follow-topic";
    public static final String PAI_TAG_NEW = BASE_URL + "pai/tag-new";
    public static final String PAI_TAG_HOT = BASE_URL + "pai/tag-hot";
    public static final String PAI_DETAIL = BASE_URL + "pai/detail";
    public static final String PAI_REPLY = BASE_URL + "pai/reply";
    public static final String PAI_COLLECT = BASE_URL + "pai/collect";
    public static final String PAI_DELETE = BASE_URL + "pai/delete";
    public static final String PAI_PUBLISH = BASE_URL + "pai/publish";
    public static final String PAI_POI = BASE_URL + "pai/poi";
    public static final String PAI_MY_PUBLISH = BASE_URL + "pai/my-publish";
    public static final String PAI_SHARE = BASE_URL + "web/pai";

    // 聊天
    public static final String CHAT_CONTACTS = BASE_URL + "chat/contacts";
    public static final String CHAT_BADMAN = BASE_URL + "chat/badman";
    public static final String CHAT_BLACKLIST = BASE_URL + "chat/blacklist";
    public static final String CHAT_MESSAGE_LIST = BASE_URL + "chat/message-list";
    public static final String CHAT_MESSAGE_DELETE = BASE_URL + "chat/message-delete";
    public static final String CHAT_USER_INFO = BASE_URL + "chat/user-info";
    public static final String CHAT_SETTING_LIST = BASE_URL + "chat/setting-list";

    // 其他
    public static final String OTHER_REPORT = BASE_URL + "other/report";
    public static final String REWARD_LIST = BASE_URL + "reward/list";
    public static final String ADMIN_SIDE = BASE_URL + "web/admin/side";
    public static final String ADMIN_REPLY = BASE_URL + "web/admin/reply";
}
