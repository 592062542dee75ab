/*
 * Carries a single flag, true when the list scrolls up.
 */
package com.pelmevex.app46400.entity.pai;

/**
 * 列表滑动方向（发布按钮随之显示或隐藏）
 */
public class PaiFloatEntity {
    private boolean isScrollUp;

    public void setIsScrollUp(boolean isScrollUp) {
        this.isScrollUp = isScrollUp;
    }
}
