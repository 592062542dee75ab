/*
 * Immutable event bundling a username with three third-party login strings, all set once by the
 * constructor and exposed only through getters.
 */
package com.pelmevex.app46400.event.webview.oldwebview;

/**
 * 第三方网页登录事件
 */
public class Webview_ThirdWebLoginEvent {
    private String username ;
    private String thirdLoginPlatType ;   //第三方登录平台类型
    private String thirdLoginOpenId ;   //第三方登录平台openId
    private String thirdLoginUnionId ;   //第三方登录平台unionId

    /**
     * Argument order differs from field order because username comes last, and since all four are
     * Strings, a swapped argument still compiles.
     */
    public Webview_ThirdWebLoginEvent(String thirdLoginPlatType, String thirdLoginOpenId, String thirdLoginUnionId,String username) {
        this.thirdLoginPlatType = thirdLoginPlatType;
        this.thirdLoginOpenId = thirdLoginOpenId;
        this.thirdLoginUnionId = thirdLoginUnionId ;
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getThirdLoginPlatType() {
        return thirdLoginPlatType;
    }

    public String getThirdLoginOpenId() {
        return thirdLoginOpenId;
    }

    public String getThirdLoginUnionId() {
        return thirdLoginUnionId;
    }
}
