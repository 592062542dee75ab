/*
 * Immutable event carrying one string, method, set by the constructor and read through its getter.
 */
package com.pelmevex.app46400.event.webview.oldwebview;

/**
 * 获取地址事件
 */
public class Webview_getLocationEvent {

    private String method  ;

    public Webview_getLocationEvent(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
