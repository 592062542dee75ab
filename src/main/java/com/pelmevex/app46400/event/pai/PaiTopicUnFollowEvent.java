/*
 * Event carrying a single list position, set by the one-argument constructor or by setPosition;
 * the no-argument form leaves it at 0.
 */
package com.pelmevex.app46400.event.pai;

public class PaiTopicUnFollowEvent {

    private int position;

    public PaiTopicUnFollowEvent(int position) {
        this.position = position;
    }

    public PaiTopicUnFollowEvent() {
        super();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
