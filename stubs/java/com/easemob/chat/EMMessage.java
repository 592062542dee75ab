/*
 * Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat): one chat message; a received message
 * starts unread.
 */
package com.easemob.chat;

public class EMMessage {
    public enum Type {
        TXT
    }

    private final Type type;
    private boolean unread;

    private EMMessage(Type type, boolean unread) {
        this.type = type;
        this.unread = unread;
    }

    public static EMMessage createReceiveMessage(Type type) {
        return new EMMessage(type, true);
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
