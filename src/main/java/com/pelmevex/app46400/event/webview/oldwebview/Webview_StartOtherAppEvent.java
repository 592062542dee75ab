/*
 * Immutable event carrying a packageName string given at construction, with no check made on its
 * value.
 */
package com.pelmevex.app46400.event.webview.oldwebview;

/**
 * 跳转打开三方app
 */
public class Webview_StartOtherAppEvent {


    private String packageName  ;

    public Webview_StartOtherAppEvent(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
