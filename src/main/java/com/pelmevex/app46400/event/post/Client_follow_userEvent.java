/*
 * Event carrying an int follow state and a JsCallback, so a receiver gets the callback object
 * together with the state.
 */
package com.pelmevex.app46400.event.post;

import com.pelmevex.app46400.js.JsCallback;

public class Client_follow_userEvent {

    private int isFollow;
    private JsCallback jsCallback;

    public Client_follow_userEvent(int isFollow, JsCallback jsCallback) {
        this.isFollow = isFollow;
        this.jsCallback = jsCallback;
    }

    /**
     * The no-argument form leaves isFollow at 0 and jsCallback null, so a receiver should check
     * the callback before using it.
     */
    public Client_follow_userEvent() {
        super();
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public JsCallback getJsCallback() {
        return jsCallback;
    }

    public void setJsCallback(JsCallback jsCallback) {
        this.jsCallback = jsCallback;
    }


}
