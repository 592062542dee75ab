/*
 * Carries the deleted item's id as a string; lists compare it against their own ids.
 */
package com.pelmevex.app46400.event;

/**
 * 删除了一条拍拍：列表移除这条
 */
public class PaiDeleteEvent {
    private String id;

    public PaiDeleteEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
