/*
 * Keeps a page callback's index and its WebView; apply runs QfWap.callback in the page, e.g. index
 * 2 with apply("ok", 1) loads javascript:QfWap.callback(2,["ok",1]).
 */
package com.pelmevex.app46400.js;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

/**
 * 网页传来的回调函数：网页把函数登记在 QfWap.cbs 中，这里只记它的序号；apply 把参数交回这个函数
 */
public class JsCallback {
    private final WebView webView;
    private final int index;

    public JsCallback(WebView webView, int index) {
        this.webView = webView;
        this.index = index;
    }

    public void apply(Object... args) {
        webView.loadUrl("javascript:QfWap.callback(" + index + "," + new Gson().toJson(args) + ")");
    }
}
