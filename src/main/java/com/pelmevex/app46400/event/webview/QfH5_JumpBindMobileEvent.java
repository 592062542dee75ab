/*
 * Carries one boolean, isBindSuccess, from the constructor or its setter to whoever receives the
 * event.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 绑定手机号事件
 */
public class QfH5_JumpBindMobileEvent {
    private boolean isBindSuccess; //是否需要刷新本地用户信息，弹框
    /**
     * Leaves isBindSuccess at its default, false.
     */
    public QfH5_JumpBindMobileEvent() {

    }

    public QfH5_JumpBindMobileEvent(boolean isBindSuccess) {
        this.isBindSuccess = isBindSuccess;
    }

    public boolean isBindSuccess() {
        return isBindSuccess;
    }

    public void setBindSuccess(boolean bindSuccess) {
        isBindSuccess = bindSuccess;
    }
}
