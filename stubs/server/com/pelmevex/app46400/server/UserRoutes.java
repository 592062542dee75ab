/*
 * Part of the forum backend stand-in: users. Login checks the seed users' passwords and hands out
 * a token; follows are pairs [follower, followed]. The new-user gift is offered to guests and to
 * users who have not claimed it, and can be claimed once.
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
