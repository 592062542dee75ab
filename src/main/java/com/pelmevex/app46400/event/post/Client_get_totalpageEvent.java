/*
 * Event carrying one total page count, fixed by the constructor because no setter exists.
 */
package com.pelmevex.app46400.event.post;

public class Client_get_totalpageEvent {

    public Client_get_totalpageEvent(int totalpage) {
        this.totalpage = totalpage;
    }

    private int totalpage;

    public int getTotalpage() {
        return totalpage;
    }


}
