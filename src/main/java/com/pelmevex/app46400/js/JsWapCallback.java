/*
 * Adds nothing to JsCallback; it only gives H5 callbacks their own type.
 */
package com.pelmevex.app46400.js;

import com.tencent.smtt.sdk.WebView;

/**
 * H5 页面（QfH5）传来的回调函数，与 JsCallback 的交回方式相同
 */
public class JsWapCallback extends JsCallback {

    public JsWapCallback(WebView webView, int index) {
        super(webView, index);
    }
}
