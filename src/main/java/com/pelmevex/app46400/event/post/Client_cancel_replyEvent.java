/*
 * Data-free event; only its class carries meaning to receivers.
 */
package com.pelmevex.app46400.event.post;

public class Client_cancel_replyEvent {

    public Client_cancel_replyEvent() {
        super();
    }
}
