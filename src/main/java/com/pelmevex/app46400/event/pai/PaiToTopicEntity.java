/*
 * Event holding one boolean, turnToTopic, which stays false until setTurnToTopic is called.
 */
package com.pelmevex.app46400.event.pai;

/**
 * 首页精彩动态发帖内容不为空，发帖需要刷新列表
 */
public class PaiToTopicEntity {

    private boolean turnToTopic;

    public boolean isTurnToTopic() {
        return turnToTopic;
    }

    public void setTurnToTopic(boolean turnToTopic) {
        this.turnToTopic = turnToTopic;
    }
}
