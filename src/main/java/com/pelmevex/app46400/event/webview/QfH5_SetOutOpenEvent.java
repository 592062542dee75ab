/*
 * Holds a read-only int hideOut; the no-argument constructor leaves it at 0.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 设置外部打开隐藏
 */
public class QfH5_SetOutOpenEvent {
    private int hideOut ;
    public QfH5_SetOutOpenEvent() {

    }
    public QfH5_SetOutOpenEvent(int hideOut) {
        this.hideOut = hideOut;
    }

    public int getHideOut() {
        return hideOut;
    }
}
