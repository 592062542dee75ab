/*
 * Part of the forum backend stand-in: forums and threads (seed/forum.json: parents with their
 * forums, threads with their replies) and the forum messages made from the replies to a user's
 * threads and the likes of them (seed/forum_message.json).
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class ForumRoutes {
    private ForumRoutes() {
    }

    static void register(StubServer s) {
        // 48小时热帖（种子里的帖子都算在 48 小时内）：按 order 字段从大到小，每页 10 条
        s.route("forum/48hot", call -> {
            // The order parameter names the thread field to sort by, largest first; threads
            // without it count as 0. An absent parameter becomes the field name "null", so usually
            // every key is 0 and the stable sort keeps seed order.
            String order = "" + call.param("order");
            List<JsonObject> threads = s.list("forum", "threads");
            threads.sort(Comparator.comparingInt((JsonObject t) -> t.has(order) ? t.get(order).getAsInt() : 0).reversed());
            JsonArray rows = new JsonArray();
            // The whole list is sorted before paging, 10 rows per page, and each row is filled in
            // by row().
            for (JsonObject thread : StubServer.page(threads, call.intParam("page", 1), 10)) rows.add(row(s, thread));
            return StubServer.ok(rows);
        });
        // 版块帖子（最新的在前，每页 10 条）、标题搜索、全部版块、发帖（图片存成 @/img/ 下的图）、论坛消息
        s.route("forum/list", call -> {
            JsonArray rows = new JsonArray();
            // fid defaults to 0; only threads with that exact fid are listed, newest first.
            for (JsonObject thread : StubServer.page(newest(s, "fid", call.intParam("fid", 0)), call.intParam("page", 1), 10)) rows.add(row(s, thread));
            return StubServer.ok(rows);
        });
        s.route("forum/search", call -> {
            // The keyword is trimmed and matched as a case-sensitive substring of the subject
            // across all threads, newest first, with no paging.
            String keyword = call.param("keyword") == null ? "" : call.param("keyword").trim();
            if (keyword.isEmpty()) return StubServer.reply(1, "请输入搜索关键字");
            JsonArray rows = new JsonArray();
            for (JsonObject thread : newest(s, null, 0)) {
                if (thread.get("subject").getAsString().contains(keyword)) rows.add(row(s, thread));
            }
            return StubServer.ok(rows);
        });
        s.route("forum/all", call -> {
            JsonObject data = new JsonObject();
            // Answers the parents array from the seed as stored, each parent with its forums.
            data.add("forums", s.seed("forum").get("parents"));
            return StubServer.ok(data);
        });
        s.route("forum/publish", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            String subject = call.param("subject") == null ? "" : call.param("subject").trim();
            String content = call.param("content") == null ? "" : call.param("content").trim();
            // Both fields are trimmed first, so whitespace-only input is refused.
            if (subject.isEmpty() || content.isEmpty()) return StubServer.reply(1, "标题和内容都不能为空");
            JsonObject forum = null;
            // Searches every parent's forums; if a fid appears more than once the last match wins.
            for (JsonObject parent : s.list("forum", "parents")) {
                for (JsonElement f : parent.getAsJsonArray("forums")) {
                    if (f.getAsJsonObject().get("fid").getAsInt() == call.intParam("fid", 0)) forum = f.getAsJsonObject();
                }
            }
            if (forum == null) return StubServer.reply(1, "版块不存在");
            int tid = 0;
            // The new tid is one above the largest existing tid: with threads up to 42 it is 43,
            // with no threads it is 1.
            for (JsonObject t : s.list("forum", "threads")) tid = Math.max(tid, t.get("tid").getAsInt());
            JsonObject thread = new JsonObject();
            thread.addProperty("tid", ++tid);
            thread.add("fid", forum.get("fid"));
            thread.add("forumname", forum.get("name"));
            thread.addProperty("subject", subject);
            thread.addProperty("content", content);
            thread.addProperty("authorid", call.uid);
            thread.addProperty("hits", 0);
            // dateline is in seconds, matching what date() and newest() read.
            thread.addProperty("dateline", System.currentTimeMillis() / 1000);
            JsonArray imgs = new JsonArray();
            // Only the count of uploaded attaches is used: each file gets a placeholder URL, e.g.
            // t43_0.png and t43_1.png for two files on tid 43; the bytes are not stored here.
            List<byte[]> files = call.files.getOrDefault("attaches", new ArrayList<>());
            for (int i = 0; i < files.size(); i++) {
                JsonObject img = new JsonObject();
                img.addProperty("attachurl", "@/img/t" + tid + "_" + i + ".png");
                imgs.add(img);
            }
            thread.add("imgs", imgs);
            // An empty replylist is needed because row() and forum/message both read it from every
            // thread.
            thread.add("replylist", new JsonArray());
            // Appended to the threads array of the forum seed.
            s.seed("forum").getAsJsonArray("threads").add(thread);
            JsonObject data = new JsonObject();
            data.addProperty("tid", tid);
            data.add("fid", forum.get("fid"));
            return StubServer.ok(data);
        });
        s.route("forum/message", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            List<JsonObject> messages = new ArrayList<>();
            // Only the caller's own threads count. Replies by others become type "1" messages; the
            // caller's own replies are skipped.
            for (JsonObject thread : newest(s, "authorid", call.uid)) {
                for (JsonElement reply : thread.getAsJsonArray("replylist")) {
                    JsonObject r = reply.getAsJsonObject();
                    if (r.get("authorid").getAsInt() != call.uid) messages.add(message(s, thread, r.get("authorid"), "1", r.get("content").getAsString(), r.get("dateline").getAsLong(), call.uid));
                }
                for (JsonObject like : s.list("forum_message", "likes")) {
                    // Likes are matched to the thread by JsonElement equality of tid, so a numeric
                    // tid never matches a string one; the liker is not filtered, so a like by the
                    // caller still counts.
                    if (like.get("tid").equals(thread.get("tid"))) messages.add(message(s, thread, like.get("uid"), "0", "", like.get("dateline").getAsLong(), call.uid));
                }
            }
            // Replies and likes are merged and ordered by dateline, newest first, before a page of
            // 10 is taken.
            messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("dateline").getAsLong()).reversed());
            return StubServer.ok(StubServer.array(StubServer.page(messages, call.intParam("page", 1), 10)));
        });
    }

    /** A thread as the list rows show it: with its author's name and face, reply count and date. */
    private static JsonObject row(StubServer s, JsonObject thread) {
        // Works on a deep copy, so the added display fields never reach the stored thread.
        JsonObject row = thread.deepCopy();
        JsonObject author = UserRoutes.user(s, thread.get("authorid").getAsInt());
        row.add("authoricon", author.get("faceurl"));
        row.add("author", author.get("nickname"));
        // replies is the size of replylist at request time.
        row.addProperty("replies", thread.getAsJsonArray("replylist").size());
        row.addProperty("postdate", date(thread.get("dateline").getAsLong()));
        return row;
    }

    private static String date(long dateline) {
        // Formats in a fixed UTC+8 offset: dateline 0 gives "01-01 08:00".
        return LocalDateTime.ofEpochSecond(dateline, 0, ZoneOffset.ofHours(8)).format(DateTimeFormatter.ofPattern("MM-dd HH:mm"));
    }

    /** Threads newest first, only those whose field has this value (all when field is null). */
    private static List<JsonObject> newest(StubServer s, String field, int value) {
        List<JsonObject> threads = new ArrayList<>();
        for (JsonObject thread : s.list("forum", "threads")) {
            // With a field given, that field is read as an int on every thread.
            if (field == null || thread.get(field).getAsInt() == value) threads.add(thread);
        }
        // Sorted by dateline, largest first; ties keep seed order because List.sort is stable.
        threads.sort(Comparator.comparingLong((JsonObject t) -> t.get("dateline").getAsLong()).reversed());
        return threads;
    }

    /** A forum message to the thread's author: belong_type "1" a reply, "0" a like. */
    private static JsonObject message(StubServer s, JsonObject thread, JsonElement friendId, String type, String content, long dateline, int uid) {
        JsonObject friend = UserRoutes.user(s, friendId.getAsInt());
        JsonObject message = new JsonObject();
        message.add("friend_id", friendId);
        message.add("friend_name", friend.get("nickname"));
        message.add("friend_icon", friend.get("faceurl"));
        // reply_username is the caller's nickname for replies, since every reply here answers a
        // thread the caller wrote; likes get an empty string.
        message.addProperty("reply_username", "1".equals(type) ? UserRoutes.user(s, uid).get("nickname").getAsString() : "");
        message.add("title", thread.get("subject"));
        message.addProperty("content", content);
        message.addProperty("time", date(dateline));
        message.addProperty("dateline", dateline);
        message.addProperty("belong_type", type);
        // belong_id is sent as a string, e.g. tid 43 becomes "43".
        message.addProperty("belong_id", thread.get("tid").getAsString());
        return message;
    }

    /** The thread with this tid, or null. */
    static JsonObject thread(StubServer s, int tid) {
        // Linear scan that returns the first match.
        for (JsonObject thread : s.list("forum", "threads")) {
            if (thread.get("tid").getAsInt() == tid) return thread;
        }
        return null;
    }
}
