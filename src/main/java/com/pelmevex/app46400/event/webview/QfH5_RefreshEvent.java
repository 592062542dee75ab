/*
 * Marker event with no state, so only its type carries meaning.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 刷新webview事件
 */
public class QfH5_RefreshEvent {

    public QfH5_RefreshEvent() {

    }
}
