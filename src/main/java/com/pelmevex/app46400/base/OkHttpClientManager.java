/*
 * Runs every HTTP call on one shared OkHttpClient. getAsyn, postAsyn and postFilesAsyn build a
 * request through builder, which sets the tag and the login token header. deliver then enqueues
 * the request and parses the body with Gson into the callback's declared type. It posts onResponse
 * or onError, followed by onAfter, to the main thread. onBefore runs on the calling thread before
 * the request is enqueued. Cancelling by tag suppresses every later callback, including onAfter.
 */
package com.pelmevex.app46400.base;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.common.QfResultCallback;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * OkHttp 封装：异步 GET / POST，结果用 Gson 解析后回到主线程；登录后每个请求都带上 token
 */
public class OkHttpClientManager {
    /**
     * Created lazily on first use by getInstance, which is synchronized so that two threads cannot
     * build two clients.
     */
    private static OkHttpClientManager mInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();

    private static synchronized OkHttpClientManager getInstance() {
        if (mInstance == null) mInstance = new OkHttpClientManager();
        return mInstance;
    }

    public static void getAsyn(String url, QfResultCallback callback, Object tag) {
        getInstance().deliver(getInstance().builder(url, tag).build(), callback);
    }

    public static void postAsyn(String url, Map<String, String> params, QfResultCallback callback, Object tag) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        // "" + value sends a null value as the text null.
        for (Map.Entry<String, String> param : params.entrySet()) form.add(param.getKey(), "" + param.getValue());
        getInstance().deliver(getInstance().builder(url, tag).post(form.build()).build(), callback);
    }

    /**
     * 带文件的 POST：files 的每个文件都放在 fileKey 名下
     */
    public static void postFilesAsyn(String url, Map<String, String> params, String fileKey, Iterable<File> files, QfResultCallback callback, Object tag) {
        MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) body.addFormDataPart(param.getKey(), "" + param.getValue());
        for (File file : files) {
            // Every part gets the same field name, fileKey, plus the file's own name as its
            // filename and a generic binary media type.
            body.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        getInstance().deliver(getInstance().builder(url, tag).post(body.build()).build(), callback);
    }

    public static void cancelTag(Object tag) {
        // Cancels queued and running calls whose tag equals tag. For requests sent with a null
        // tag, pass their full URL.
        getInstance().mOkHttpClient.cancel(tag);
    }

    private Request.Builder builder(String url, Object tag) {
        // A null tag falls back to the full URL; for example, getAsyn(url, cb, null) can later be
        // cancelled with cancelTag(url).
        Request.Builder builder = new Request.Builder().url(url).tag(tag == null ? url : tag);
        MyApplication app = MyApplication.getInstance();
        // The token is read for each request, so logging in or out affects the very next call.
        if (app.isLogin()) builder.header("token", "" + app.getUserDataEntity().getLogin_token());
        return builder;
    }

    @SuppressWarnings("unchecked")
    private void deliver(final Request request, final QfResultCallback callback) {
        // onBefore runs synchronously on the calling thread, before the call is enqueued.
        callback.onBefore(request);
        final Call call = mOkHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request failed, IOException e) {
                sendFailed(call, request, e, callback);
            }

            @Override
            public void onResponse(Response response) {
                try {
                    String body = response.body().string();
                    // A callback without a type argument reports String, so the raw body is passed
                    // through. Otherwise Gson maps the JSON to that type, and a parse error goes
                    // to sendFailed.
                    final Object result = callback.getType() == String.class ? body : mGson.fromJson(body, callback.getType());
                    // Reading and parsing happen on OkHttp's worker thread; only the delivery
                    // moves to the main thread.
                    mDelivery.post(new Runnable() {
                        @Override
                        public void run() {
                            // 按 tag 取消的请求不再回调：取消它的页面可能已经关闭
                            if (call.isCanceled()) return;
                            callback.onResponse(result);
                            callback.onAfter();
                        }
                    });
                } catch (Exception e) {
                    sendFailed(call, request, e, callback);
                }
            }
        });
    }

    /**
     * Shared by network failures and parse errors. Like the success path, it drops the result if
     * the call was cancelled, so onAfter is skipped as well.
     */
    private void sendFailed(final Call call, final Request request, final Exception e, final QfResultCallback callback) {
        mDelivery.post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onError(request, e);
                callback.onAfter();
            }
        });
    }
}
