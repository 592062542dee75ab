/*
 * Part of the forum backend stand-in: the discover page (seed/discover.json: sections, and the web
 * pages their items open). Thread rows without a title take subject and forum from seed/forum.json.
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class DiscoverRoutes {
    private DiscoverRoutes() {
    }

    static void register(StubServer s) {
        s.route("discover/index", call -> {
            JsonArray sections = s.seed("discover").getAsJsonArray("sections").deepCopy();
            for (JsonElement section : sections) {
                for (JsonElement e : section.getAsJsonObject().getAsJsonArray("val")) {
                    JsonObject item = e.getAsJsonObject();
                    if (item.has("title")) continue;
                    JsonObject thread = ForumRoutes.thread(s, item.get("belong_id").getAsInt());
                    item.add("title", thread.get("subject"));
                    item.addProperty("desc", thread.get("forumname").getAsString() + "  " + thread.get("hits").getAsInt() + "人浏览");
                }
            }
            return StubServer.ok(sections);
        });
        for (Map.Entry<String, JsonElement> page : s.seed("discover").getAsJsonObject("pages").entrySet()) {
            s.route("web/discover/" + page.getKey(), call -> page.getValue().getAsString());
        }
    }
}
