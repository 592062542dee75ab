/*
 * Event carrying a JsCallback that is fixed at construction and has no setter, so every reader
 * gets the instance passed in.
 */
package com.pelmevex.app46400.event.webview;

import com.pelmevex.app46400.js.JsCallback;

/**
 * 返回执行的内容
 */
public class QfH5_JsCallBackEvent {

    private JsCallback jsCallback;

    public QfH5_JsCallBackEvent(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }
}
