/*
 * Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat): the chat options (voice messages played
 * through the speaker or the earpiece).
 */
package com.easemob.chat;

public class EMChatOptions {
    private boolean useSpeaker = true;

    public void setUseSpeaker(boolean useSpeaker) {
        this.useSpeaker = useSpeaker;
    }

    public boolean getUseSpeaker() {
        return useSpeaker;
    }
}
