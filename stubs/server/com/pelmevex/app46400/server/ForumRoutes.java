/*
 * Part of the forum backend stand-in: forums and threads (seed/forum.json: parents with their
 * forums, threads with their replies).
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonObject;

final class ForumRoutes {
    private ForumRoutes() {
    }

    static void register(StubServer s) {
    }

    /** The thread with this tid, or null. */
    static JsonObject thread(StubServer s, int tid) {
        for (JsonObject thread : s.list("forum", "threads")) {
            if (thread.get("tid").getAsInt() == tid) return thread;
        }
        return null;
    }
}
