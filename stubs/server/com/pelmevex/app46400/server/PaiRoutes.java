/*
 * Part of the forum backend stand-in: pai posts (seed/pai.json: top ads, topics, posts with their
 * images, likes and topic ids). Authors come from seed/user.json; counts, rankings, the 24h/week/
 * month windows (measured back from the newest post) and follow/like flags are computed per request.
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class PaiRoutes {
    static final int PAGE_SIZE = 10;
    static final int ACTIVE_PAGE_SIZE = 8;
    private static final int DAY = 86400;

    private PaiRoutes() {
    }

    static void register(StubServer s) {
        s.route("pai/recommend", call -> list(s, call, s.seed("pai").getAsJsonArray("top_ad"), posts(s)));
        s.route("pai/subscribe", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : posts(s)) {
                if (call.uid != null && UserRoutes.follows(s, call.uid, p.get("user_id").getAsInt())) rows.add(p);
            }
            return list(s, call, new JsonArray(), rows);
        });
        s.route("pai/new-topic", call -> topics(s, call, Comparator.comparingInt(t -> -t.get("id").getAsInt())));
        s.route("pai/topic-rank", call -> topics(s, call, Comparator.comparingInt(t -> -t.get("pai_num").getAsInt())));
        s.route("pai/hot-user-list", call -> {
            // type 1: posts of the last 24 hours, type 0: all posts
            long from = call.intParam("type", 0) == 1 ? newest(s) - DAY : 0;
            Map<Integer, JsonObject> users = new HashMap<>();
            for (JsonObject p : posts(s)) {
                if (p.get("dateline").getAsLong() <= from) continue;
                JsonObject row = users.computeIfAbsent(p.get("user_id").getAsInt(), uid -> author(s, uid, new JsonObject()));
                row.addProperty("pai_num", row.has("pai_num") ? row.get("pai_num").getAsInt() + 1 : 1);
                row.addProperty("like_num", (row.has("like_num") ? row.get("like_num").getAsInt() : 0) + p.getAsJsonArray("likes").size());
            }
            List<JsonObject> rows = new ArrayList<>(users.values());
            rows.sort(Comparator.comparingInt((JsonObject r) -> -r.get("pai_num").getAsInt()).thenComparingInt(r -> -r.get("like_num").getAsInt()));
            for (JsonObject row : rows) {
                row.addProperty("is_follow", call.uid != null && UserRoutes.follows(s, call.uid, row.get("user_id").getAsInt()) ? 1 : 0);
            }
            return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), ACTIVE_PAGE_SIZE)));
        });
        s.route("pai/week-month-hot", call -> {
            // type 1: the last 7 days, type 2: the last 30 days; posts with pictures, most liked first
            long from = newest(s) - (call.intParam("type", 1) == 1 ? 7 : 30) * DAY;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : posts(s)) {
                if (p.get("dateline").getAsLong() < from || p.getAsJsonArray("images").size() == 0) continue;
                JsonObject row = post(s, p, call.uid);
                row.add("cover", p.getAsJsonArray("images").get(0));
                rows.add(row);
            }
            rows.sort(Comparator.comparingInt(r -> -r.get("like_num").getAsInt()));
            return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), PAGE_SIZE)));
        });
        s.route("pai/like", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            JsonObject p = find(s, call.intParam("id", 0));
            if (p == null) return StubServer.reply(1, "内容不存在");
            JsonArray likes = p.getAsJsonArray("likes");
            JsonPrimitive me = new JsonPrimitive(call.uid);
            if (likes.remove(me)) return StubServer.reply(0, "已取消赞");
            likes.add(me);
            return StubServer.reply(0, "已赞");
        });
    }

    /** The seed posts, newest first. */
    static List<JsonObject> posts(StubServer s) {
        List<JsonObject> posts = s.list("pai", "posts");
        posts.sort(Comparator.comparingLong(p -> -p.get("dateline").getAsLong()));
        return posts;
    }

    /** The post with this id, or null. */
    static JsonObject find(StubServer s, int id) {
        for (JsonObject p : s.list("pai", "posts")) {
            if (p.get("id").getAsInt() == id) return p;
        }
        return null;
    }

    /** A post as the lists show it: with its author, like count and whether uid liked it. */
    static JsonObject post(StubServer s, JsonObject p, Integer uid) {
        JsonObject row = author(s, p.get("user_id").getAsInt(), p.deepCopy());
        JsonArray likes = p.getAsJsonArray("likes");
        row.remove("likes");
        row.addProperty("like_num", likes.size());
        row.addProperty("is_liked", uid != null && likes.contains(new JsonPrimitive(uid)) ? 1 : 0);
        return row;
    }

    private static JsonObject author(StubServer s, int uid, JsonObject row) {
        JsonObject user = UserRoutes.user(s, uid);
        row.addProperty("user_id", uid);
        row.addProperty("nickname", user.get("nickname").getAsString());
        row.addProperty("avatar", user.get("faceurl").getAsString());
        return row;
    }

    private static long newest(StubServer s) {
        return posts(s).get(0).get("dateline").getAsLong();
    }

    private static Map<String, Object> list(StubServer s, StubServer.Call call, JsonArray ads, List<JsonObject> posts) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : StubServer.page(posts, call.intParam("page", 1), PAGE_SIZE)) rows.add(post(s, p, call.uid));
        Map<String, Object> data = new HashMap<>();
        data.put("top_ad", ads);
        data.put("list", StubServer.array(rows));
        return StubServer.ok(data);
    }

    private static Map<String, Object> topics(StubServer s, StubServer.Call call, Comparator<JsonObject> order) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.list("pai", "topics")) {
            JsonObject row = t.deepCopy();
            int count = 0;
            for (JsonObject p : s.list("pai", "posts")) {
                for (JsonElement tag : p.getAsJsonArray("tags")) if (tag.getAsInt() == t.get("id").getAsInt()) count++;
            }
            row.addProperty("pai_num", count);
            rows.add(row);
        }
        rows.sort(order);
        return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), PAGE_SIZE)));
    }
}
