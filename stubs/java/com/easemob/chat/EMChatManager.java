/*
 * Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat), which cannot be had here: the chat
 * manager keeps the logged-in chat user, the conversations (by conversation id) and the chat options
 * in memory. There is no chat server, so login takes only the user name, and an incoming call is
 * the broadcast of getIncomingCallBroadcastAction() with the extras "from" and "type".
 */
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final Map<String, EMConversation> conversations = new HashMap<>();
    private String currentUser;
    private EMChatOptions chatOptions = new EMChatOptions();

    public static EMChatManager getInstance() {
        return instance;
    }

    /** The conversation with this id, made empty on first use. */
    public synchronized EMConversation getConversationByType(String username, EMConversation.EMConversationType type) {
        EMConversation conversation = conversations.get(username);
        if (conversation == null) {
            conversation = new EMConversation(username, type);
            conversations.put(username, conversation);
        }
        return conversation;
    }

    public synchronized void login(String username) {
        currentUser = username;
    }

    /** The user's conversations go with the user. */
    public synchronized void logout() {
        currentUser = null;
        conversations.clear();
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    /** Deletes the conversation's messages. */
    public synchronized boolean clearConversation(String username) {
        getConversationByType(username, EMConversation.EMConversationType.Chat).clear();
        return true;
    }

    public EMChatOptions getChatOptions() {
        return chatOptions;
    }

    public void setChatOptions(EMChatOptions options) {
        chatOptions = options;
    }

    public String getIncomingCallBroadcastAction() {
        return "easemob.incomingcall.invite";
    }
}
