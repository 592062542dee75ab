/*
 * Login event carrying one int, has_received, which stays 0 unless it is set.
 */
package com.pelmevex.app46400.event;

public class LoginEvent {

    private int has_received;

    public int getHas_received() {
        return has_received;
    }

    public void setHas_received(int has_received) {
        this.has_received = has_received;
    }
}
