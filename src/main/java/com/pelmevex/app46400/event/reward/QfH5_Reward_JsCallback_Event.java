/*
 * Wraps a JsCallback in an event object whose only job is to carry that callback, fixed at
 * construction, to its receivers.
 */
package com.pelmevex.app46400.event.reward;

import com.pelmevex.app46400.js.JsCallback;

/**
 * Describe: H5调用金币中心,返回事件
 */
public class QfH5_Reward_JsCallback_Event {

    private JsCallback jsCallback;

    public QfH5_Reward_JsCallback_Event(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }
}
