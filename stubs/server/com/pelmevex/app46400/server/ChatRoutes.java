/*
 * Part of the forum backend stand-in: chat. Contacts are the users I follow or who follow me (the
 * customer service account and my fans as fixed rows first), grouped by the nickname's initial
 * (seed/chat.json "letters"); the blacklist per user (paged), the @me messages (newest first, cursor
 * last_id, a delete removes those up to the given id), a user's name and avatar for incoming calls and
 * the chat settings list (one more row with the chat account when logged in).
 */
package com.pelmevex.app46400.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

final class ChatRoutes {
    private ChatRoutes() {
    }

    /**
     * Rows per page of chat/blacklist, whose entries come in the order they were blacklisted.
     */
    static final int BLACKLIST_PAGE = 8;
    /**
     * Cap on the rows chat/message-list returns; that route always asks for page 1 and pages by
     * the last_id cursor instead of a page number.
     */
    static final int ATME_PAGE = 10;

    static void register(StubServer s) {
        // Needs a logged-in caller. The fixed rows come first: the account with uid 1 (target_val
        // "1") and the fans entry. The grouped list holds every other user that the caller follows
        // or is followed by, never the caller or uid 1.
        s.route("chat/contacts", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            JsonObject admin = UserRoutes.user(s, 1);
            JsonArray fixed = new JsonArray();
            fixed.add(fixed(admin.get("faceurl").getAsString(), admin.get("nickname").getAsString(), "1"));
            fixed.add(fixed("@/img/fans.png", "我的粉丝", ""));
            TreeMap<String, JsonArray> groups = new TreeMap<>();
            for (JsonObject user : s.list("user", "users")) {
                int uid = user.get("uid").getAsInt();
                // Both directions are looked up so a row can tell a one-way contact from a mutual
                // one.
                boolean follow = UserRoutes.follows(s, call.uid, uid), fan = UserRoutes.follows(s, uid, call.uid);
                if (uid == call.uid || uid == 1 || !(follow || fan)) continue;
                JsonObject row = person(user);
                // is_friend is 1 only when the follow goes both ways, e.g. the caller follows 7
                // and 7 follows the caller; a one-sided follow gives 0.
                row.addProperty("is_friend", follow && fan ? 1 : 0);
                // The group key is the letter stored for this uid in the chat seed's letters map,
                // looked up by the uid as a string; the TreeMap keeps groups in natural String
                // order, so "A" comes before "B".
                groups.computeIfAbsent(s.seed("chat").getAsJsonObject("letters").get("" + uid).getAsString(), k -> new JsonArray()).add(row);
            }
            JsonArray list = new JsonArray();
            // Each group becomes an object holding its letter and its rows, in key order.
            groups.forEach((letter, rows) -> {
                JsonObject group = new JsonObject();
                group.addProperty("letter", letter);
                group.add("list", rows);
                list.add(group);
            });
            JsonObject data = new JsonObject();
            data.add("fixed", fixed);
            data.add("list", list);
            return StubServer.ok(data);
        });
        // type 0 adds to my blacklist, 1 removes
        s.route("chat/badman", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            // uid defaults to 0 when absent, and an unknown user is refused before the blacklist
            // is touched.
            if (UserRoutes.user(s, call.intParam("uid", 0)) == null) return StubServer.reply(1, "用户不存在");
            JsonArray blacklist = blacklist(s, call.uid);
            JsonPrimitive uid = new JsonPrimitive(call.intParam("uid", 0));
            // Any type other than "0", including none, removes. The uid is always removed first
            // and re-added only for type 0, so adding someone twice leaves one entry, moved to the
            // end: [3,5] plus 3 gives [5,3].
            blacklist.remove(uid);
            if ("0".equals(call.param("type"))) blacklist.add(uid);
            return StubServer.reply(0, "0".equals(call.param("type")) ? "已加入黑名单" : "已移出黑名单");
        });
        s.route("chat/blacklist", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            // Each stored uid becomes a person row; paging happens after all rows are built.
            for (JsonElement uid : blacklist(s, call.uid)) rows.add(person(UserRoutes.user(s, uid.getAsInt())));
            return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), BLACKLIST_PAGE)));
        });
        s.route("chat/message-list", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            // last_id 0, or absent, means start from the newest; otherwise only ids below it are
            // returned.
            int last = call.intParam("last_id", 0);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject at : s.list("chat", "atme")) {
                int id = at.get("id").getAsInt();
                if (at.get("to").getAsInt() != call.uid || (last > 0 && id >= last)) continue;
                JsonObject from = UserRoutes.user(s, at.get("from").getAsInt());
                JsonObject row = at.deepCopy();
                row.add("nickname", from.get("nickname"));
                row.add("avatar", from.get("faceurl"));
                rows.add(row);
            }
            // Sorted by id descending, then cut to the first ATME_PAGE rows: with ids 1 to 25
            // addressed to the caller and last_id 16, the reply holds 15 down to 6.
            rows.sort((a, b) -> b.get("id").getAsInt() - a.get("id").getAsInt());
            return StubServer.ok(StubServer.array(StubServer.page(rows, 1, ATME_PAGE)));
        });
        s.route("chat/message-delete", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            JsonArray atme = s.seed("chat").getAsJsonArray("atme");
            // Walks backwards so removing index i does not shift the elements still to be visited.
            for (int i = atme.size() - 1; i >= 0; i--) {
                JsonObject at = atme.get(i).getAsJsonObject();
                // Removes the caller's rows whose id is at least last_id; with last_id absent (0)
                // every row addressed to the caller goes. Other users' rows stay.
                if (at.get("to").getAsInt() == call.uid && at.get("id").getAsInt() >= call.intParam("last_id", 0)) atme.remove(i);
            }
            return StubServer.reply(0, "删除成功");
        });
        // Needs no login; answers only avatar and username, taken from faceurl and nickname.
        s.route("chat/user-info", call -> {
            JsonObject user = UserRoutes.user(s, call.intParam("uid", 0));
            if (user == null) return StubServer.reply(1, "用户不存在");
            JsonObject data = new JsonObject();
            data.add("avatar", user.get("faceurl"));
            data.add("username", user.get("nickname"));
            return StubServer.ok(data);
        });
        s.route("chat/setting-list", call -> {
            List<JsonObject> rows = s.list("chat", "settings");
            // A logged-in caller gets an extra first row, the chat account title with their
            // easemob value as desc.
            if (call.uid != null) {
                JsonObject account = new JsonObject();
                account.addProperty("title", "聊天账号");
                account.add("desc", UserRoutes.user(s, call.uid).get("easemob"));
                rows.add(0, account);
            }
            return StubServer.ok(StubServer.array(rows));
        });
    }

    /**
     * target_val is "1" for the uid-1 account row and empty for the fans row.
     */
    private static JsonObject fixed(String avatar, String nickname, String target) {
        JsonObject row = new JsonObject();
        row.addProperty("avatar", avatar);
        row.addProperty("nickname", nickname);
        row.addProperty("target_val", target);
        return row;
    }

    /**
     * Maps a user's uid, nickname and faceurl to the user_id, nickname and avatar keys the chat
     * rows use.
     */
    private static JsonObject person(JsonObject user) {
        JsonObject row = new JsonObject();
        row.add("user_id", user.get("uid"));
        row.add("nickname", user.get("nickname"));
        row.add("avatar", user.get("faceurl"));
        return row;
    }

    /**
     * Creates an empty array under the uid's string key on first use and returns the stored array,
     * not a copy, so callers' adds and removes change the object that s.seed returned.
     */
    private static JsonArray blacklist(StubServer s, int uid) {
        JsonObject lists = s.seed("chat").getAsJsonObject("blacklist");
        if (!lists.has("" + uid)) lists.add("" + uid, new JsonArray());
        return lists.getAsJsonArray("" + uid);
    }
}
