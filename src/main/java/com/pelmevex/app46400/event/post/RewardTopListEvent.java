/*
 * Empty event with no fields; its class alone is the signal.
 */
package com.pelmevex.app46400.event.post;

public class RewardTopListEvent {
    public RewardTopListEvent() {
        super();
    }
}
