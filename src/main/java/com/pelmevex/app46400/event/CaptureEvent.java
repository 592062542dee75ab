/*
 * Event object carrying one URL string, which stays null until setUrl is called.
 */
package com.pelmevex.app46400.event;

public class CaptureEvent {
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
