/*
 * Holds a read-only int platform; with no setter, an event built without arguments always reports
 * 0.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 打开相应平台的分享接口
 */
public class QfH5_OpenShareEvent {
    private int platform;
    public QfH5_OpenShareEvent() {

    }
    public QfH5_OpenShareEvent(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
