/*
 * Immutable event holding a single int state, set only through its constructor.
 */
package com.pelmevex.app46400.event.webview;

public class QfH5_JumpPostThreadEvent {

    private int state ;

    public QfH5_JumpPostThreadEvent(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
