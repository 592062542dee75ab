/*
 * Counterpart of the JsCallback event for JsWapCallback: it carries one callback fixed at
 * construction and exposed through a getter only.
 */
package com.pelmevex.app46400.event.webview;

import com.pelmevex.app46400.js.JsWapCallback;

/**
 * 返回执行的内容
 */
public class QfH5_WapCallBackEvent {

    private JsWapCallback jsWapCallback;

    public QfH5_WapCallBackEvent(JsWapCallback jsWapCallback) {
        this.jsWapCallback = jsWapCallback;
    }

    public JsWapCallback getJsWapCallback() {
        return jsWapCallback;
    }
}
