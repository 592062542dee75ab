/*
 * Marker event with no data; receivers can only tell it apart by its type.
 */
package com.pelmevex.app46400.event;

/**
 * 修改昵称界面修改昵称后回调
 */
public class ChangeNickNameEvent {

    public ChangeNickNameEvent() {
        super();
    }
}
