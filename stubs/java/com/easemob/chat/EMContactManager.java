/*
 * Stand-in for the EaseMob chat SDK 2.x (com.easemob.chat): the logged-in chat user's blacklist, kept
 * in memory per chat user; changing it needs a logged-in chat user.
 */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EMContactManager {
    private static final EMContactManager instance = new EMContactManager();
    private final Map<String, List<String>> blacklists = new HashMap<>();

    public static EMContactManager getInstance() {
        return instance;
    }

    private List<String> blacklist() {
        String user = EMChatManager.getInstance().getCurrentUser();
        if (!blacklists.containsKey(user)) blacklists.put(user, new ArrayList<String>());
        return blacklists.get(user);
    }

    public synchronized List<String> getBlackListUsernames() {
        return new ArrayList<>(blacklist());
    }

    /** @param both whether the user also stops receiving my messages (kept nowhere here) */
    public synchronized void addUserToBlackList(String username, boolean both) throws EaseMobException {
        checkLogin();
        if (!blacklist().contains(username)) blacklist().add(username);
    }

    public synchronized void deleteUserFromBlackList(String username) throws EaseMobException {
        checkLogin();
        blacklist().remove(username);
    }

    private void checkLogin() throws EaseMobException {
        if (EMChatManager.getInstance().getCurrentUser() == null) throw new EaseMobException("not logged in");
    }
}
