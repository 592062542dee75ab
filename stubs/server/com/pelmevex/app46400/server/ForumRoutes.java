/*
 * Part of the forum backend stand-in: forums and threads (seed/forum.json: parents with their
 * forums, threads with their replies).
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

final class ForumRoutes {
    private ForumRoutes() {
    }

    static void register(StubServer s) {
        // 48小时热帖（种子里的帖子都算在 48 小时内）：按 order 字段从大到小，每页 10 条
        s.route("forum/48hot", call -> {
            String order = "" + call.param("order");
            List<JsonObject> threads = s.list("forum", "threads");
            threads.sort(Comparator.comparingInt((JsonObject t) -> t.has(order) ? t.get(order).getAsInt() : 0).reversed());
            JsonArray rows = new JsonArray();
            for (JsonObject thread : StubServer.page(threads, call.intParam("page", 1), 10)) {
                JsonObject row = thread.deepCopy();
                JsonObject author = UserRoutes.user(s, thread.get("authorid").getAsInt());
                row.add("authoricon", author.get("faceurl"));
                row.add("author", author.get("nickname"));
                row.addProperty("replies", thread.getAsJsonArray("replylist").size());
                row.addProperty("postdate", LocalDateTime.ofEpochSecond(thread.get("dateline").getAsLong(), 0, ZoneOffset.ofHours(8))
                        .format(DateTimeFormatter.ofPattern("MM-dd HH:mm")));
                rows.add(row);
            }
            return StubServer.ok(rows);
        });
    }

    /** The thread with this tid, or null. */
    static JsonObject thread(StubServer s, int tid) {
        for (JsonObject thread : s.list("forum", "threads")) {
            if (thread.get("tid").getAsInt() == tid) return thread;
        }
        return null;
    }
}
