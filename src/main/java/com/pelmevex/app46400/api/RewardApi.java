/*
 * Asks for one page of an item's reward records, passing id, type and page in the query string and
 * leaving the parsed answer to the given callback.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

/**
 * 打赏接口
 */
public class RewardApi<T> {

    /**
     * 打赏明细
     *
     * @param id   帖子 tid
     * @param type 1 帖子
     */
    public void getRewardList(int id, int type, int page, QfResultCallback<T> callback) {
        OkHttpClientManager.getAsyn(AppUrls.REWARD_LIST + "?id=" + id + "&type=" + type + "&page=" + page, callback, null);
    }
}
