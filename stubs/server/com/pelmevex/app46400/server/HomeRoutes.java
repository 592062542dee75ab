/*
 * Part of the forum backend stand-in: the home feed. Threads are paged by the sort cursor
 * (last_time), and each page gets the ads that the seed places on it. The hot list (seed/hot.json)
 * and the activities (seed/activity.json) are paged by number.
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class HomeRoutes {
    static final int HOME_PAGE_SIZE = 10;
    static final int HOT_PAGE_SIZE = 5;
    static final int ACTIVITY_PAGE_SIZE = 10;

    private HomeRoutes() {
    }

    static void register(StubServer s) {
        s.route("home/index", call -> {
            int page = call.intParam("page", 1);
            int lastTime = call.intParam("last_time", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject thread : s.list("home", "list")) {
                if (lastTime == 0 || thread.get("sort").getAsInt() < lastTime) rows.add(thread);
                if (rows.size() == HOME_PAGE_SIZE) break;
            }
            for (JsonObject ad : s.list("home", "ads")) {
                if (ad.get("page").getAsInt() == page) rows.add(Math.min(ad.get("position").getAsInt(), rows.size()), ad);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("banner", s.seed("home").get("banner"));
            data.put("list", StubServer.array(rows));
            return StubServer.ok(data);
        });
        s.route("home/hot", call -> StubServer.ok(StubServer.array(StubServer.page(s.list("hot", "list"), call.intParam("page", 1), HOT_PAGE_SIZE))));
        s.route("home/activitys", call -> StubServer.ok(StubServer.array(StubServer.page(s.list("activity", "list"), call.intParam("page", 1), ACTIVITY_PAGE_SIZE))));
    }
}
