/*
 * Holds a read-only int hide, which is 0 when the event is built with the no-argument constructor.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 设置分享按钮隐藏
 */
public class QfH5_SetSharableEvent {

    private int hide ;

    public QfH5_SetSharableEvent(int hide) {
        this.hide = hide;
    }

    public QfH5_SetSharableEvent() {

    }

    public int getHide() {
        return hide;
    }

}
