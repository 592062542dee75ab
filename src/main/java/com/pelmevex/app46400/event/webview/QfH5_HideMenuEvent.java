/*
 * Holds one int, hideMenu, given at construction and changeable through its setter; the class
 * itself gives no meaning to particular values.
 */
package com.pelmevex.app46400.event.webview;

/**
 * 隐藏顶部右边的按钮，右边三角
 */
public class QfH5_HideMenuEvent {
    private int hideMenu ;

    public QfH5_HideMenuEvent(int hideMenu) {
        this.hideMenu = hideMenu;
    }

    public int getHideMenu() {
        return hideMenu;
    }

    public void setHideMenu(int hideMenu) {
        this.hideMenu = hideMenu;
    }
}
