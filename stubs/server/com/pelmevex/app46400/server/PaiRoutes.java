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
            // type 1: the last 7 days, type 2: the last 30 days
            long from = newest(s) - (call.intParam("type", 1) == 1 ? 7 : 30) * DAY;
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : posts(s)) {
                if (p.get("dateline").getAsLong() >= from) rows.add(p);
            }
            return hot(s, call, rows);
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
        registerPages(s);
    }

    /** Posts with pictures, each with its first picture as the cover, most liked first. */
    private static Map<String, Object> hot(StubServer s, StubServer.Call call, List<JsonObject> posts) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts) {
            if (p.getAsJsonArray("images").size() == 0) continue;
            JsonObject row = post(s, p, call.uid);
            row.add("cover", p.getAsJsonArray("images").get(0));
            rows.add(row);
        }
        rows.sort(Comparator.comparingInt(r -> -r.get("like_num").getAsInt()));
        return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), PAGE_SIZE)));
    }

    // A topic's page (info, following it, its new and hot posts), a post's detail with its replies
    // (seed "replies" of the post), replying, collecting ("collects"), deleting one's own post,
    // publishing with pictures, the places to pick from (seed "pois"), my posts, the share page.
    private static void registerPages(StubServer s) {
        s.route("pai/tag-info", call -> {
            JsonObject t = topic(s, call.intParam("id", 0));
            if (t == null) return StubServer.reply(1, "话题不存在");
            JsonObject row = t.deepCopy();
            row.addProperty("is_follow", s.seed("pai").getAsJsonArray("topic_follows").contains(pair(call.uid, t)) ? 1 : 0);
            return StubServer.ok(row);
        });
        s.route("pai/follow-topic", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            JsonObject t = topic(s, call.intParam("id", 0));
            if (t == null) return StubServer.reply(1, "话题不存在");
            JsonArray follows = s.seed("pai").getAsJsonArray("topic_follows");
            follows.remove(pair(call.uid, t));
            if (call.intParam("type", 1) != 1) return StubServer.reply(0, "已取消关注");
            follows.add(pair(call.uid, t));
            return StubServer.reply(0, "关注成功");
        });
        s.route("pai/tag-new", call -> list(s, call, new JsonArray(), tagged(s, call.intParam("id", 0))));
        s.route("pai/tag-hot", call -> hot(s, call, tagged(s, call.intParam("id", 0))));
        s.route("pai/detail", call -> {
            JsonObject p = find(s, call.intParam("id", 0));
            if (p == null) return StubServer.reply(1, "内容不存在");
            JsonObject row = post(s, p, call.uid);
            row.addProperty("is_collect", field(p, "collects").contains(new JsonPrimitive(call.uid == null ? 0 : call.uid)) ? 1 : 0);
            row.remove("collects");
            JsonArray replies = new JsonArray();
            for (JsonElement e : field(p, "replies")) {
                JsonObject r = e.getAsJsonObject().deepCopy();
                r.add("nickname", UserRoutes.user(s, r.get("user_id").getAsInt()).get("nickname"));
                replies.add(r);
            }
            row.add("replies", replies);
            return StubServer.ok(row);
        });
        s.route("pai/reply", call -> {
            JsonObject p = find(s, call.intParam("id", 0));
            String content = call.params.getOrDefault("content", "").trim();
            if (call.uid == null || p == null || content.isEmpty()) return StubServer.reply(1, call.uid == null ? "请先登录" : p == null ? "内容不存在" : "评论内容不能为空");
            int id = 500;
            for (JsonObject q : s.list("pai", "posts")) {
                for (JsonElement r : field(q, "replies")) id = Math.max(id, r.getAsJsonObject().get("id").getAsInt());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("id", id + 1);
            reply.addProperty("user_id", call.uid);
            reply.addProperty("content", content);
            field(p, "replies").add(reply);
            return StubServer.reply(0, "评论成功");
        });
        s.route("pai/collect", call -> {
            JsonObject p = find(s, call.intParam("id", 0));
            if (call.uid == null || p == null) return StubServer.reply(1, call.uid == null ? "请先登录" : "内容不存在");
            if (field(p, "collects").remove(new JsonPrimitive(call.uid))) return StubServer.reply(0, "已取消收藏");
            field(p, "collects").add(call.uid);
            return StubServer.reply(0, "收藏成功");
        });
        s.route("pai/delete", call -> {
            JsonObject p = find(s, call.intParam("id", 0));
            if (p == null) return StubServer.reply(1, "内容不存在");
            if (call.uid == null || p.get("user_id").getAsInt() != call.uid) return StubServer.reply(1, "只能删除自己的拍拍");
            s.seed("pai").getAsJsonArray("posts").remove(p);
            return StubServer.reply(0, "删除成功");
        });
        s.route("pai/publish", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            String content = call.params.getOrDefault("content", "").trim();
            List<byte[]> files = call.files.getOrDefault("images", new ArrayList<>());
            if (content.isEmpty() && files.isEmpty()) return StubServer.reply(1, "说点什么或者添加图片吧");
            int id = 0;
            for (JsonObject q : s.list("pai", "posts")) id = Math.max(id, q.get("id").getAsInt());
            JsonObject p = new JsonObject();
            p.addProperty("id", ++id);
            p.addProperty("user_id", call.uid);
            p.addProperty("content", content);
            p.addProperty("address", call.params.getOrDefault("address", ""));
            p.addProperty("dateline", System.currentTimeMillis() / 1000);
            JsonArray images = new JsonArray();
            for (int i = 1; i <= files.size(); i++) {
                JsonObject image = new JsonObject();
                image.addProperty("url", "@/img/pai" + id + "_" + i + ".png");
                image.addProperty("width", 640);
                image.addProperty("height", 640);
                images.add(image);
            }
            p.add("images", images);
            p.add("likes", new JsonArray());
            p.add("tags", new JsonArray());
            s.seed("pai").getAsJsonArray("posts").add(p);
            return StubServer.ok(post(s, p, call.uid));
        });
        s.route("pai/poi", call -> {
            JsonObject result = new JsonObject();
            result.add("pois", s.seed("pai").get("pois"));
            Map<String, Object> body = StubServer.reply(0, "");
            body.put("result", result);
            return body;
        });
        s.route("pai/my-publish", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject p : posts(s)) {
                if (p.get("user_id").getAsInt() != call.uid) continue;
                JsonObject row = new JsonObject();
                for (String key : new String[]{"id", "content", "dateline", "images"}) row.add(key, p.get(key));
                row.addProperty("imgstr", "共" + p.getAsJsonArray("images").size() + "张");
                rows.add(row);
            }
            return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), PAGE_SIZE)));
        });
        s.route("web/pai", call -> {
            JsonObject p = find(s, call.intParam("id", 0)), t = topic(s, call.intParam("tag_id", 0));
            String title = p != null ? p.get("content").getAsString() : t != null ? "#" + t.get("name").getAsString() + "#" : "拍拍";
            return "<html><head><meta charset=\"utf-8\"><title>拍拍</title></head><body><h2>" + title.replace("<", "&lt;") + "</h2></body></html>";
        });
    }

    private static JsonObject topic(StubServer s, int id) {
        for (JsonObject t : s.list("pai", "topics")) {
            if (t.get("id").getAsInt() == id) return t;
        }
        return null;
    }

    /** [uid, topic id] as the seed's topic_follows keeps it. */
    private static JsonArray pair(Integer uid, JsonObject topic) {
        JsonArray pair = new JsonArray();
        pair.add(uid == null ? 0 : uid);
        pair.add(topic.get("id").getAsInt());
        return pair;
    }

    /** The posts of a topic, newest first. */
    private static List<JsonObject> tagged(StubServer s, int id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : posts(s)) {
            if (p.getAsJsonArray("tags").contains(new JsonPrimitive(id))) rows.add(p);
        }
        return rows;
    }

    /** A list kept on a post, made when first needed. */
    private static JsonArray field(JsonObject p, String name) {
        if (!p.has(name)) p.add(name, new JsonArray());
        return p.getAsJsonArray(name);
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
