/*
 * Part of the forum backend stand-in: users. Login checks the seed users' passwords and hands out
 * a token; follows are pairs [follower, followed]. The new-user gift is offered to guests and to
 * users who have not claimed it, and can be claimed once. Profiles, a user's threads as their
 * dynamic list, fans/follows pages, remarks (kept per caller), avatar uploads and cover changes.
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

final class UserRoutes {
    private UserRoutes() {
    }

    static void register(StubServer s) {
        s.route("user/judge-new-gift", call -> {
            JsonObject gift = s.seed("user").getAsJsonObject("new_gift").deepCopy();
            gift.addProperty("is_alert", call.uid != null && !claimed(s, call) ? 1 : 0);
            return StubServer.ok(gift);
        });
        s.route("user/get-new-gift", call -> {
            if (claimed(s, call)) return StubServer.reply(1, "礼包已经领取过了");
            s.seed("user").getAsJsonArray("gift_claimed").add(key(call));
            return StubServer.reply(0, s.seed("user").getAsJsonObject("new_gift").get("gift_front_str").getAsString());
        });
        s.route("user/login", call -> {
            for (JsonObject user : s.list("user", "users")) {
                if (user.get("username").getAsString().equals(call.param("username"))) {
                    if (!user.get("password").getAsString().equals(call.param("password"))) break;
                    String token = UUID.randomUUID().toString();
                    s.tokens.put(token, user.get("uid").getAsInt());
                    JsonObject data = user.deepCopy();
                    data.remove("password");
                    data.addProperty("login_token", token);
                    return StubServer.ok(data);
                }
            }
            return StubServer.reply(1, "用户名或密码错误");
        });
        s.route("user/follow", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            int other = call.intParam("uid", 0);
            if (user(s, other) == null) return StubServer.reply(1, "用户不存在");
            JsonArray follows = s.seed("user").getAsJsonArray("follows");
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonArray pair = follows.get(i).getAsJsonArray();
                if (pair.get(0).getAsInt() == call.uid && pair.get(1).getAsInt() == other) follows.remove(i);
            }
            if (call.intParam("type", 1) == 1) {
                JsonArray pair = new JsonArray();
                pair.add(call.uid);
                pair.add(other);
                follows.add(pair);
                return StubServer.reply(0, "关注成功");
            }
            return StubServer.reply(0, "已取消关注");
        });
        registerProfile(s);
    }

    /** Rows of a fans or follows page. */
    static final int FRIENDS_PAGE = 8;
    /** Rows of a dynamic list page. */
    static final int DYNAMIC_PAGE = 20;

    private static void registerProfile(StubServer s) {
        s.route("user/info", call -> {
            int uid = call.intParam("uid", 0);
            JsonObject user = user(s, uid);
            if (user == null) return StubServer.reply(1, "用户不存在");
            JsonObject data = new JsonObject();
            JsonElement remark = s.seed("user").getAsJsonObject("remarks").get(call.uid + ":" + uid);
            data.add("nickname", remark != null ? remark : user.get("nickname"));
            data.add("face", user.get("faceurl"));
            for (String key : new String[]{"cover", "gender", "birthday"}) data.add(key, user.get(key));
            int level = user.get("level").getAsInt();
            data.addProperty("u_level", "LV." + level);
            data.add("u_level_name", s.seed("user").getAsJsonArray("level_names").get(level - 1));
            data.addProperty("is_follow", call.uid != null && follows(s, call.uid, uid) ? 1 : 0);
            return StubServer.ok(data);
        });
        // newest thread first; the post cursor is the tid of the last thread shown (no side posts here)
        s.route("user/forum-list", call -> {
            int uid = call.intParam("uid", 0);
            long last = Long.parseLong(call.params.getOrDefault("last_post_id", "0"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject thread : s.list("forum", "threads")) {
                long tid = thread.get("tid").getAsLong();
                if (thread.get("authorid").getAsInt() != uid || (last > 0 && tid >= last)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("source", 0);
                row.addProperty("tid", tid);
                row.add("subject", thread.get("subject"));
                row.add("forumname", thread.get("forumname"));
                row.addProperty("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(thread.get("dateline").getAsLong() * 1000)));
                rows.add(row);
            }
            rows.sort((a, b) -> Long.compare(b.get("tid").getAsLong(), a.get("tid").getAsLong()));
            return StubServer.ok(StubServer.array(StubServer.page(rows, 1, DYNAMIC_PAGE)));
        });
        // type fans: who follows me; follows: whom I follow; newest pair first
        s.route("user/friends", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            boolean fans = "fans".equals(call.param("type"));
            JsonArray follows = s.seed("user").getAsJsonArray("follows");
            List<JsonObject> rows = new ArrayList<>();
            for (int i = follows.size() - 1; i >= 0; i--) {
                JsonArray pair = follows.get(i).getAsJsonArray();
                if (pair.get(fans ? 1 : 0).getAsInt() != call.uid) continue;
                JsonObject user = user(s, pair.get(fans ? 0 : 1).getAsInt());
                JsonObject row = new JsonObject();
                row.add("uid", user.get("uid"));
                row.add("username", user.get("nickname"));
                row.add("face", user.get("faceurl"));
                row.add("sign", user.get("sign"));
                row.add("gender", user.get("gender"));
                row.add("u_level_num", user.get("level"));
                row.addProperty("is_follow", follows(s, call.uid, user.get("uid").getAsInt()) ? 1 : 0);
                rows.add(row);
            }
            return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), FRIENDS_PAGE)));
        });
        s.route("user/remark", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            if (user(s, call.intParam("uid", 0)) == null) return StubServer.reply(1, "用户不存在");
            s.seed("user").getAsJsonObject("remarks").addProperty(call.uid + ":" + call.param("uid"), call.param("remark"));
            return StubServer.reply(0, "备注设置成功");
        });
        s.route("user/upload-avatar", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            if (call.files.get("avatar") == null) return StubServer.reply(1, "请选择图片");
            JsonObject user = user(s, call.uid);
            user.addProperty("faceurl", "@/img/avatar" + call.uid + "_" + UUID.randomUUID() + ".png");
            JsonObject data = user.deepCopy();
            data.remove("password");
            return StubServer.ok(data);
        });
        s.route("user/change-bg", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            int cover = call.intParam("cover", 0);
            if (cover < 1 || cover > 12) return StubServer.reply(1, "没有这个背景");
            user(s, call.uid).addProperty("cover", cover);
            return StubServer.reply(0, "背景设置成功");
        });
    }

    /** The seed user with this uid, or null. */
    static JsonObject user(StubServer s, int uid) {
        for (JsonObject user : s.list("user", "users")) {
            if (user.get("uid").getAsInt() == uid) return user;
        }
        return null;
    }

    /** Whether a follows b. */
    static boolean follows(StubServer s, int a, int b) {
        for (JsonElement pair : s.seed("user").getAsJsonArray("follows")) {
            if (pair.getAsJsonArray().get(0).getAsInt() == a && pair.getAsJsonArray().get(1).getAsInt() == b) return true;
        }
        return false;
    }

    private static String key(StubServer.Call call) {
        return call.uid == null ? "guest" : "" + call.uid;
    }

    private static boolean claimed(StubServer s, StubServer.Call call) {
        return s.seed("user").getAsJsonArray("gift_claimed").contains(new com.google.gson.JsonPrimitive(key(call)));
    }
}
