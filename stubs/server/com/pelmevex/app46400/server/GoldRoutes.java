/*
 * Part of the forum backend stand-in: gold and level. Each user's pending notices (seed/gold.json)
 * go out one per gold-level read, oldest first, and are cleared once sent. The reward title is kept
 * in the user's level row.
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class GoldRoutes {
    private GoldRoutes() {
    }

    static void register(StubServer s) {
        s.route("user/gold-level", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            JsonObject data = s.seed("gold").getAsJsonObject("levels").getAsJsonObject("" + call.uid).deepCopy();
            JsonArray notices = s.seed("gold").getAsJsonObject("notices").getAsJsonArray("" + call.uid);
            if (notices != null && notices.size() > 0) data.add("notice", notices.remove(0));
            return StubServer.ok(data);
        });
        // the reward title shown on the reward sheet of the user's posts
        s.route("user/setting-reward-title", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            s.seed("gold").getAsJsonObject("levels").getAsJsonObject("" + call.uid).addProperty("reward_txt", call.param("reward_txt"));
            return StubServer.reply(0, "设置成功");
        });
    }
}
