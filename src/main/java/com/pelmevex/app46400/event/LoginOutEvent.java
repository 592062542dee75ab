/*
 * Empty event object with no fields; only its class distinguishes it.
 */
package com.pelmevex.app46400.event;

public class LoginOutEvent {

    public LoginOutEvent() {
        super();
    }

}
