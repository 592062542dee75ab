/*
 * Marker event with no fields, and its explicit empty constructor does nothing.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 打开分享图
 */
public class QfH5_OpenShareDialogEvent {

    public QfH5_OpenShareDialogEvent() {

    }

}
