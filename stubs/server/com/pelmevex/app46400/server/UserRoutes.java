/*
 * Part of the forum backend stand-in: users. The new-user gift is offered to guests and to users
 * who have not claimed it, and can be claimed once.
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonObject;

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
    }

    private static String key(StubServer.Call call) {
        return call.uid == null ? "guest" : "" + call.uid;
    }

    private static boolean claimed(StubServer s, StubServer.Call call) {
        return s.seed("user").getAsJsonArray("gift_claimed").contains(new com.google.gson.JsonPrimitive(key(call)));
    }
}
