/*
 * Carries what a web page share needs. The constructor fills every field except webviewUrl, which
 * has to be set separately through setWebviewUrl; until then getWebviewUrl returns null.
 */
package com.pelmevex.app46400.entity.webview;

/**
 * 网页的分享对象：webviewUrl 是网页本身的地址（拷贝链接、浏览器打开用它）
 */
public class WebviewShareEntity {
    private String tid;
    private String title;
    private String link;
    private String content;
    private String imageUrl;
    private int from;
    private String webviewUrl;

    public WebviewShareEntity(String tid, String title, String link, String content, String imageUrl, int from) {
        this.tid = tid;
        this.title = title;
        this.link = link;
        this.content = content;
        this.imageUrl = imageUrl;
        this.from = from;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    public String getWebviewUrl() {
        return webviewUrl;
    }

    /**
     * Set after construction because the constructor takes no page address.
     */
    public void setWebviewUrl(String webviewUrl) {
        this.webviewUrl = webviewUrl;
    }
}
