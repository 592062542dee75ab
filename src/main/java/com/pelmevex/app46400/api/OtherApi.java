/*
 * Sends a report as a form POST: every numeric argument becomes a string field, and the reply
 * reaches the callback on the main thread through OkHttpClientManager.
 */
package com.pelmevex.app46400.api;

import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.common.QfResultCallback;

import java.util.HashMap;

/**
 * 其他接口
 */
public class OtherApi<T> {

    /**
     * 举报（参数见 ReportActivity 的同名常量）
     */
    public void request_report(int userId, String reason, int belongType, int type, int belongId, int extendId, QfResultCallback<T> callback) {
        HashMap<String, String> params = new HashMap<>();
        // Prefixing an int with "" turns it into its decimal text, e.g. 7 becomes "7", because the
        // form map holds only strings.
        params.put("user_id", "" + userId);
        params.put("reason", reason);
        params.put("belong_type", "" + belongType);
        params.put("type", "" + type);
        params.put("belong_id", "" + belongId);
        params.put("extend_id", "" + extendId);
        OkHttpClientManager.postAsyn(AppUrls.OTHER_REPORT, params, callback, null);
    }
}
