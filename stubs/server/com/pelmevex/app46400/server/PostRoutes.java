/*
 * Part of the forum backend stand-in: the thread page PostActivity shows (threads of seed/forum.json
 * with their replies, names and faces from seed/user.json; the thread itself is floor 1), replying,
 * reports and reward lists (seed/post.json), and the plain web pages under web/ (with a page for
 * each activity of seed/activity.json, titled as its row).
 */
package com.pelmevex.app46400.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

final class PostRoutes {
    static final int FLOORS_IN_PAGE = 3;
    static final int REWARDS_IN_PAGE = 10;
    private static final String[] REPORT_FIELDS = {"user_id", "reason", "belong_type", "type", "belong_id", "extend_id"};
    private static final String[][] WEB_PAGES = {{"mall", "积分商城"}, {"news", "社区资讯"}, {"vip", "会员中心"},
            {"level", "等级说明"}, {"task", "任务中心"}, {"admin/side", "管理拍拍"}, {"admin/reply", "管理回复"}, {"guide", "新功能使用指南"}};
    /** The page's side of the bridge: QfWap.call(method, args...) prompts {method, types, args}; functions wait in cbs. */
    private static final String BRIDGE = "var QfWap={cbs:[],call:function(m){var a=[].slice.call(arguments,1),t=[];"
            + "for(var i=0;i<a.length;i++){t.push(typeof a[i]);if(typeof a[i]=='function'){QfWap.cbs.push(a[i]);a[i]=QfWap.cbs.length-1;}}"
            + "return prompt(JSON.stringify({method:m,types:t,args:a}));},callback:function(i,a){QfWap.cbs[i].apply(null,a);}};";

    private PostRoutes() {
    }

    static void register(StubServer s) {
        s.route("forum/thread", call -> threadPage(s, call));
        s.route("forum/reply", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            JsonObject thread = ForumRoutes.thread(s, call.intParam("tid", 0));
            if (thread == null) return StubServer.reply(1, "帖子不存在");
            String content = call.param("content") == null ? "" : call.param("content").trim();
            if (content.isEmpty()) return StubServer.reply(1, "回复内容不能为空");
            int pid = 0;
            for (JsonObject t : s.list("forum", "threads")) {
                for (JsonElement r : t.getAsJsonArray("replylist")) pid = Math.max(pid, r.getAsJsonObject().get("pid").getAsInt());
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("pid", pid + 1);
            reply.addProperty("authorid", call.uid);
            reply.addProperty("content", content);
            reply.addProperty("dateline", System.currentTimeMillis() / 1000);
            reply.addProperty("reppid", call.intParam("pid", 0));
            thread.getAsJsonArray("replylist").add(reply);
            return StubServer.reply(0, "回复成功");
        });
        s.route("other/report", call -> {
            if (call.uid == null) return StubServer.reply(1, "请先登录");
            JsonObject report = new JsonObject();
            report.addProperty("reporter", call.uid);
            for (String field : REPORT_FIELDS) report.addProperty(field, call.param(field));
            s.seed("post").getAsJsonArray("reports").add(report);
            return StubServer.reply(0, "举报成功");
        });
        s.route("reward/list", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject reward : s.list("post", "rewards")) {
                if (reward.get("id").getAsInt() != call.intParam("id", 0) || reward.get("type").getAsInt() != call.intParam("type", 0)) continue;
                JsonObject user = UserRoutes.user(s, reward.get("uid").getAsInt());
                JsonObject row = reward.deepCopy();
                row.add("nickname", user.get("nickname"));
                row.add("face", user.get("faceurl"));
                rows.add(row);
            }
            return StubServer.ok(StubServer.array(StubServer.page(rows, call.intParam("page", 1), REWARDS_IN_PAGE)));
        });
        List<String[]> pages = new ArrayList<>(Arrays.asList(WEB_PAGES));
        for (JsonObject activity : s.list("activity", "list")) {
            pages.add(new String[]{activity.get("url").getAsString().substring("@/web/".length()), activity.get("title").getAsString()});
        }
        for (String[] page : pages) {
            s.route("web/" + page[0], call -> "<html><head><meta charset=\"utf-8\"><title>" + page[1] + "</title></head><body><h2>"
                    + page[1] + "</h2>" + (call.param("id") == null ? "" : "<p>id " + escape(call.param("id")) + "</p>") + "</body></html>");
        }
    }

    /**
     * Floors of one page (viewmaster=1: the author's only; order=1: replies newest first), and a
     * script that hands the thread's data to the app on load and calls the bridge from the links.
     */
    private static String threadPage(StubServer s, StubServer.Call call) {
        JsonObject thread = ForumRoutes.thread(s, call.intParam("tid", 0));
        if (thread == null) return "<html><body>帖子不存在</body></html>";
        int authorid = thread.get("authorid").getAsInt();
        List<JsonObject> all = new ArrayList<>();
        all.add(thread.deepCopy());
        all.get(0).addProperty("pid", 0);
        for (JsonElement reply : thread.getAsJsonArray("replylist")) all.add(reply.getAsJsonObject().deepCopy());
        List<JsonObject> floors = new ArrayList<>();
        for (int i = 0; i < all.size(); i++) {
            JsonObject floor = all.get(i);
            floor.addProperty("floor", i + 1);
            floor.addProperty("author", UserRoutes.user(s, floor.get("authorid").getAsInt()).get("nickname").getAsString());
            if (call.intParam("viewmaster", 0) == 0 || floor.get("authorid").getAsInt() == authorid) floors.add(floor);
        }
        if (call.intParam("order", 0) == 1) Collections.reverse(floors.subList(1, floors.size()));
        int total = (floors.size() + FLOORS_IN_PAGE - 1) / FLOORS_IN_PAGE;
        int page = call.intParam("page", 1);
        List<JsonObject> shown = StubServer.page(floors, page, FLOORS_IN_PAGE);

        JsonObject data = new JsonObject();
        for (String key : new String[]{"fid", "tid", "authorid", "subject"}) data.add(key, thread.get(key));
        data.addProperty("isping", all.size() > 1 ? 1 : 0);
        data.addProperty("isfavor", 0);
        data.addProperty("sharelink", "@/forum/thread?tid=" + thread.get("tid").getAsInt());
        data.addProperty("shareimg", thread.getAsJsonArray("imgs").size() > 0 ? thread.getAsJsonArray("imgs").get(0).getAsJsonObject().get("attachurl").getAsString() : "");
        data.addProperty("sharecontent", thread.get("content").getAsString());
        data.addProperty("replynum", "" + (all.size() - 1));
        data.addProperty("totalpage", total);
        data.addProperty("isfollow", call.uid != null && UserRoutes.follows(s, call.uid, authorid) ? 1 : 0);

        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>" + escape(thread.get("subject").getAsString())
                + "</title></head><body><h3>" + escape(thread.get("subject").getAsString()) + "</h3><p>" + escape(thread.get("forumname").getAsString())
                + " · " + thread.get("hits").getAsInt() + "人浏览 <button id=\"follow\" onclick=\"follow()\">"
                + (data.get("isfollow").getAsInt() == 1 ? "已关注" : "关注") + "</button></p>");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        JsonArray links = new JsonArray();
        for (int i = 0; i < shown.size(); i++) {
            JsonObject floor = shown.get(i);
            JsonObject link = new JsonObject();
            for (String key : new String[]{"pid", "authorid", "author"}) link.add(key, floor.get(key));
            links.add(link);
            JsonObject user = UserRoutes.user(s, floor.get("authorid").getAsInt());
            html.append("<div><img src=\"").append(user.get("faceurl").getAsString()).append("\" width=\"32\"> <b>").append(escape(floor.get("author").getAsString()))
                    .append("</b> ").append(floor.get("floor").getAsInt()).append("楼 ").append(format.format(new Date(floor.get("dateline").getAsLong() * 1000)))
                    .append("<p>").append(quote(all, floor)).append(emoji(escape(floor.get("content").getAsString()))).append("</p>");
            if (floor.has("imgs")) {
                for (JsonElement img : floor.getAsJsonArray("imgs")) html.append("<img src=\"").append(img.getAsJsonObject().get("attachurl").getAsString()).append("\" width=\"200\"><br>");
            }
            html.append("<a href=\"javascript:comment(").append(i).append(")\">回复</a> <a href=\"javascript:report(").append(i).append(")\">举报</a></div><hr>");
        }
        html.append("<p>第").append(page).append("/").append(total).append("页</p><button onclick=\"QfWap.call('client_ping_thread',function(){})\">评论</button> ")
                .append("<button onclick=\"QfWap.call('client_cancel_reply')\">取消回复</button> <button onclick=\"QfWap.call('rewardTopList')\">打赏榜</button>")
                .append("<script>").append(BRIDGE).append("var t=").append(new Gson().toJson(data)).append(";var floors=").append(new Gson().toJson(links)).append(";")
                .append("function follow(){QfWap.call('client_follow_user',t.isfollow?0:1,function(v){t.isfollow=v;document.getElementById('follow').innerHTML=v?'已关注':'关注';});}")
                .append("function comment(i){var f=floors[i];QfWap.call('client_comment_user',f.pid,f.authorid,f.author,function(){});}")
                .append("function report(i){var f=floors[i];QfWap.call('client_report_userping',f.pid,f.authorid);}")
                .append("window.onload=function(){QfWap.call('client_get_params',t.fid,t.tid,t.authorid,t.subject,t.isping,t.isfavor,t.sharelink,t.shareimg,t.sharecontent,t.replynum,t.totalpage);")
                .append("QfWap.call('client_get_totalpage',t.totalpage);};</script></body></html>");
        return html.toString();
    }

    /** "回复 name：" for a reply to another floor. */
    private static String quote(List<JsonObject> all, JsonObject floor) {
        int reppid = floor.has("reppid") ? floor.get("reppid").getAsInt() : 0;
        for (JsonObject other : all) {
            if (reppid != 0 && other.get("pid").getAsInt() == reppid) return "回复 " + escape(other.get("author").getAsString()) + "：";
        }
        return "";
    }

    private static String emoji(String text) {
        return text.replaceAll("\\[([a-z]+)\\]", "<img src=\"@/img/emoji_$1.png\" width=\"20\">");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
