/*
 * Event wrapping a single JsCallback, which is given at construction and can be replaced through
 * setCallback; there is no no-argument constructor.
 */
package com.pelmevex.app46400.event.post;

import com.pelmevex.app46400.js.JsCallback;

public class Client_ping_threadEvent {


    private JsCallback callback;

    public Client_ping_threadEvent(JsCallback callback) {
        this.callback = callback;
    }

    public JsCallback getCallback() {
        return callback;
    }

    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }
}
