/*
 * Event object with no fields; its class is its only content.
 */
package com.pelmevex.app46400.event;

public class PhoneEvent {
    public PhoneEvent() {
        super();
    }
}
