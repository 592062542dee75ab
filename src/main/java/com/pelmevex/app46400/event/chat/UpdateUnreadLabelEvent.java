/*
 * Holds no data, so whatever update follows must read its state elsewhere.
 */
package com.pelmevex.app46400.event.chat;

/**
 * 用于通知更新未读消息列表
 */
public class UpdateUnreadLabelEvent {

    public UpdateUnreadLabelEvent() {
        super();
    }
}
