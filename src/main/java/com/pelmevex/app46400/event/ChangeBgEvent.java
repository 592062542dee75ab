/*
 * Empty event object with no fields, so only its class carries meaning.
 */
package com.pelmevex.app46400.event;

public class ChangeBgEvent {

    public ChangeBgEvent() {
        super();
    }
}
