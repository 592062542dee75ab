/*
 * Immutable event carrying a failure reason string, stored as passed with no null check.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 分享失败
 */
public class QfH5_ShareFailedEvent {
    private String failedReason;
    public QfH5_ShareFailedEvent(String failedReason) {
        this.failedReason = failedReason;
    }

    public String getFailedReason() {
        return failedReason;
    }
}
