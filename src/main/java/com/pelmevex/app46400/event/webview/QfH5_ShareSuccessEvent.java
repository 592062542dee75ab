/*
 * Immutable event carrying an int platType that is set once by the constructor and never changed.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 分享成功返回
 */
public class QfH5_ShareSuccessEvent {

    private int platType ;

    public QfH5_ShareSuccessEvent(int platType) {
        this.platType = platType;
    }

    public int getPlatType() {
        return platType;
    }
}
