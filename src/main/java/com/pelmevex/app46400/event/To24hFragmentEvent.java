/*
 * Event with no fields; receivers can react to its type alone.
 */
package com.pelmevex.app46400.event;

public class To24hFragmentEvent {

    public To24hFragmentEvent() {
        super();
    }
}
