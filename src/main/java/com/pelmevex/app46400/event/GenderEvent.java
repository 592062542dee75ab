/*
 * Data-free event whose type alone is the notification.
 */
package com.pelmevex.app46400.event;

public class GenderEvent {

    public GenderEvent() {
        super();
    }
}
