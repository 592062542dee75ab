/*
 * Carries no values, so any refresh it triggers must read its data elsewhere.
 */
package com.pelmevex.app46400.event;

/**
 * 通知我的页面更新金币等级积分
 */
public class UpdateGoldLevelEvent {

    public UpdateGoldLevelEvent() {
        super();
    }
}
