/*
 * Empty event class with no state beyond its type.
 */
package com.pelmevex.app46400.event;

public class SignatureEvent {

    public SignatureEvent() {
        super();
    }
}
