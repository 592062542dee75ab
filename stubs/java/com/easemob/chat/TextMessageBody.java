/*
 * Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat): the text of a text message.
 */
package com.easemob.chat;

public class TextMessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
