/*
 * Robolectric tests for the thread screen, which shows a thread in a WebView and talks to the page
 * through prompt() calls that its chrome client answers. open() reaches the screen by tapping the
 * thread's row in the home feed. html() fetches the loaded URL again with the screen's extra
 * headers, so the test sees what the page shows. bridge() builds the JSON call the page would send
 * and returns the confirmed answer. onload() reads the thread object from the served HTML and
 * replays the page's start-up calls; the tests run it before the menu, reply, follow or report
 * steps.
 */
package com.pelmevex.app46400.activity.Forum;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.ReportActivity;
import com.pelmevex.app46400.common.AppUrls;
import com.pelmevex.app46400.entity.ViewHistoryItemEntity;
import com.tencent.smtt.export.external.interfaces.JsPromptResult;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PostActivityTest extends AppTestCase {
    /** A function argument of a page's call. */
    static final Object FN = new Object();

    /** Opens the thread as the app does: a tap on its row in the home feed. */
    static PostActivity open(String subject) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.home_recyclerview);
        // More than two items means the feed has loaded; the list is then laid out so every row
        // has a view to read and tap.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every row whose texts contain the subject is tapped; if none matches, the next
            // started intent is null and building the screen fails.
            if (texts(list.getChildAt(i)).contains(subject)) list.getChildAt(i).performClick();
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(PostActivity.class, intent).setup().visible().get();
    }

    static ShadowWebView web(PostActivity activity) {
        // The X5 WebView wraps a platform WebView returned by getView; that view's shadow records
        // the loaded URLs and headers.
        return shadowOf((android.webkit.WebView) ((WebView) activity.findViewById(R.id.webview)).getView());
    }

    /** The page the WebView loads now, fetched with the headers it sends. */
    static String html(PostActivity activity) throws Exception {
        // The stub server gets the same URL and additional headers as the WebView sent, so it
        // answers with the same page; the body is read as UTF-8.
        URLConnection connection = new java.net.URL(web(activity).getLastLoadedUrl()).openConnection();
        for (Map.Entry<String, String> header : web(activity).getLastAdditionalHttpHeaders().entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** What the page does with prompt(): hands the chrome client a call {method, types, args}. */
    static String bridge(PostActivity activity, String method, Object... args) {
        JsonArray types = new JsonArray();
        JsonArray values = new JsonArray();
        for (Object arg : args) {
            // FN is typed "function" and sent as 0, a String is typed "string", and every other
            // argument is typed "number".
            types.add(arg == FN ? "function" : arg instanceof String ? "string" : "number");
            values.add(arg == FN ? new Gson().toJsonTree(0) : new Gson().toJsonTree(arg));
        }
        JsonObject call = new JsonObject();
        call.addProperty("method", method);
        call.add("types", types);
        call.add("args", values);
        WebView webView = activity.findViewById(R.id.webview);
        String[] answer = new String[1];
        // The prompt message is the JSON call with an empty default value; only confirm(String)
        // records an answer, so the result is null if the client never confirms with text.
        webView.getWebChromeClient().onJsPrompt(webView, webView.getUrl(), call.toString(), "", new JsPromptResult() {
            public void confirm(String result) {
                answer[0] = result;
            }

            public void confirm() {
            }

            public void cancel() {
            }
        });
        return answer[0];
    }

    /** The served page's onload: its thread data handed to the bridge. */
    static void onload(PostActivity activity) throws Exception {
        // The non-greedy group takes the object literal between "var t=" and ";var floors"; the
        // assertion fails if the page lacks it.
        Matcher m = Pattern.compile("var t=(\\{.*?\\});var floors").matcher(html(activity));
        assertTrue(m.find());
        JsonObject t = JsonParser.parseString(m.group(1)).getAsJsonObject();
        // Arguments in the page's order: fid, tid, authorid, subject, isping, isfavor, sharelink,
        // shareimg, sharecontent, replynum as a string, and totalpage.
        bridge(activity, "client_get_params", t.get("fid").getAsInt(), t.get("tid").getAsInt(), t.get("authorid").getAsInt(),
                t.get("subject").getAsString(), t.get("isping").getAsInt(), t.get("isfavor").getAsInt(), t.get("sharelink").getAsString(),
                t.get("shareimg").getAsString(), t.get("sharecontent").getAsString(), t.get("replynum").getAsString(), t.get("totalpage").getAsInt());
        bridge(activity, "client_get_totalpage", t.get("totalpage").getAsInt());
    }

    public static void click(View root, String text) {
        // Runs pending main-looper work first, so the dialog's views exist; then taps the first
        // touchable TextView whose text matches exactly and runs the work the tap posted.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (View view : root.getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    static View menu(PostActivity activity) {
        activity.findViewById(R.id.tv_more).performClick();
        // The more button opens the menu dialog; its decor view is the root that click() searches.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void openingAThreadLoadsItsPageAndRecordsHistory() throws Exception {
        login("xiaomi", "pass2");
        PostActivity activity = open("本地美食地图第二弹");
        // The thread opens on page 1 with viewmaster=0 and order=0, and the tid is appended to
        // FORUM_POST_DETAIL.
        assertEquals(AppUrls.FORUM_POST_DETAIL + "204&page=1&viewmaster=0&order=0", web(activity).getLastLoadedUrl());
        String html = html(activity);
        assertTrue(html.contains("本地美食地图第二弹") && html.contains("晴天") && html.contains("第2楼：说得好") && html.contains("第1/2页"));
        // The history row is written only after the page hands over its params, so it is looked up
        // after onload.
        onload(activity);
        ViewHistoryItemEntity row = new Select().from(ViewHistoryItemEntity.class).where("uid=?", 2).executeSingle();
        assertEquals("204", row.getTarget_id());
        assertEquals("本地美食地图第二弹", row.getTitle());
    }

    @Test
    public void menuSharesThroughTheSystemSheetAndManagesThePage() throws Exception {
        PostActivity activity = open("本地美食地图第二弹");
        onload(activity);
        click(menu(activity), "倒序查看");
        // Reversed order reloads with order=1, so the page shows the 4th floor and no longer the
        // 2nd.
        assertTrue(web(activity).getLastLoadedUrl().endsWith("204&page=1&viewmaster=0&order=1"));
        assertTrue(html(activity).contains("第4楼：说得好") && !html(activity).contains("第2楼：说得好"));
        click(menu(activity), "只看楼主");
        // Viewing only the author shows a single page.
        assertTrue(html(activity).contains("第1/1页"));
        click(menu(activity), "查看全部");
        click(menu(activity), "微信");
        // The share goes through a wrapper intent whose EXTRA_INTENT is the ACTION_SEND, and its
        // text ends with the thread's link.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(AppUrls.FORUM_POST_DETAIL + "204"));
    }

    @Test
    public void jumpPageTakesOnlyAPageWithinTheTotal() throws Exception {
        PostActivity activity = open("本地美食地图第二弹");
        onload(activity);
        click(menu(activity), "跳页");
        Dialog jump = ShadowDialog.getLatestDialog();
        assertTrue(texts(jump.getWindow().getDecorView()).contains("当前第1/2页"));
        ((EditText) jump.findViewById(R.id.edit_page)).setText("3");
        jump.findViewById(R.id.btn_confirm).performClick();
        // 3 is outside 1 to 2, so a toast refuses it and the page stays at page=1.
        assertEquals("请输入1到2之间的页码", ShadowToast.getTextOfLatestToast());
        assertTrue(web(activity).getLastLoadedUrl().contains("&page=1&"));
        ((EditText) jump.findViewById(R.id.edit_page)).setText("2");
        jump.findViewById(R.id.btn_confirm).performClick();
        assertTrue(html(activity).contains("第4楼：说得好") && html(activity).contains("第2/2页"));
        // A page within range loads page 2 and closes the dialog.
        assertFalse(jump.isShowing());
    }

    @Test
    public void followingTheAuthorAnswersThePage() throws Exception {
        login("xiaomi", "pass2");
        PostActivity activity = open("城市夜跑小组招人啦");
        onload(activity);
        bridge(activity, "client_follow_user", 1, FN);
        // The answer reaches the page as a javascript: URL that calls QfWap.callback with the
        // result.
        waitFor(() -> "javascript:QfWap.callback(0,[1])".equals(web(activity).getLastLoadedUrl()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // The server's follows list gains the pair [2,9].
        assertTrue(server.seed("user").getAsJsonArray("follows").toString().contains("[2,9]"));
    }

    @Test
    public void followWhenLoggedOutOpensLogin() throws Exception {
        PostActivity activity = open("城市夜跑小组招人啦");
        onload(activity);
        bridge(activity, "client_follow_user", 1, FN);
        // Logged out, following opens login and records nothing on the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(server.seed("user").getAsJsonArray("follows").toString().contains("[2,9]"));
    }

    @Test
    public void replyBoxSendsTheReplyAndThePageShowsIt() throws Exception {
        login("ajie", "pass3");
        PostActivity activity = open("新人报到，请多关照");
        onload(activity);
        View box = activity.findViewById(R.id.ll_reply);
        bridge(activity, "client_comment_user", 0, 2, "小米粥", FN);
        // client_comment_user puts the name it is given into the reply hint; client_cancel_reply
        // hides the box and client_ping_thread shows it again.
        assertEquals("回复 小米粥", ((EditText) activity.findViewById(R.id.et_reply)).getHint().toString());
        bridge(activity, "client_cancel_reply");
        assertEquals(View.GONE, box.getVisibility());
        bridge(activity, "client_ping_thread", FN);
        assertEquals(View.VISIBLE, box.getVisibility());
        activity.findViewById(R.id.imv_emoji).performClick();
        // Advances 100 frames so the emoji pager lays out its first page of 21 tiles.
        frames(activity.getWindow().getDecorView(), 100);
        GridView emojis = (GridView) ((android.view.ViewGroup) activity.findViewById(R.id.vp_emoji)).getChildAt(0);
        assertEquals(21, emojis.getAdapter().getCount());
        EditText edit = activity.findViewById(R.id.et_reply);
        edit.setText("欢迎");
        edit.setSelection(2);
        emojis.performItemClick(null, 1, 1);
        emojis.performItemClick(null, 0, 0);
        emojis.performItemClick(null, 20, 20);
        // After the three taps, one [laugh] tag follows the text at the cursor.
        assertEquals("欢迎[laugh]", edit.getText().toString());
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(() -> box.getVisibility() == View.GONE);
        // The new floor appears as floor 2, and the tag appears as an image under BASE_URL.
        assertTrue(html(activity).contains("阿杰</b> 2楼") && html(activity).contains("欢迎<img src=\"" + AppUrls.BASE_URL + "img/emoji_laugh.png\""));
    }

    @Test
    public void aReplyThatStartsANewPageShowsThatPage() throws Exception {
        login("xiaomi", "pass2");
        PostActivity activity = open("分享一组秋天的照片");
        onload(activity);
        bridge(activity, "client_ping_thread", FN);
        ((EditText) activity.findViewById(R.id.et_reply)).setText("真美");
        activity.findViewById(R.id.btn_send).performClick();
        waitFor(() -> activity.findViewById(R.id.ll_reply).getVisibility() == View.GONE);
        // The send reloads the page, so its start-up calls are replayed before the page is checked
        // for the second page and the reply.
        onload(activity);
        assertTrue(html(activity).contains("第2/2页") && html(activity).contains("真美"));
    }

    @Test
    public void reportOpensReportActivityWithTheReply() throws Exception {
        login("xiaomi", "pass2");
        PostActivity activity = open("分享一组秋天的照片");
        onload(activity);
        // Reporting reply 2031 by user 6 opens the report screen; BELONG_TYPE is 1, BELONG_ID is
        // 203 and EXTEND_ID is the reply id.
        bridge(activity, "client_report_userping", 2031, 6);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(6, intent.getIntExtra(ReportActivity.USER_ID, 0));
        assertEquals(1, intent.getIntExtra(ReportActivity.BELONG_TYPE, 0));
        assertEquals(203, intent.getIntExtra(ReportActivity.BELONG_ID, 0));
        assertEquals(2031, intent.getIntExtra(ReportActivity.EXTEND_ID, 0));
    }

    @Test
    public void rewardTopListShowsTheRewardsPageByPage() throws Exception {
        PostActivity activity = open("新人报到，请多关照");
        onload(activity);
        bridge(activity, "rewardTopList");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The reward list is a DialogFragment under the tag "rewardList", and its list sits in the
        // fragment's dialog.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rewardList");
        RecyclerView list = dialog.getDialog().findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        fling(list);
        // The first page gives 11 items; the fling loads the rest, for 13 in all.
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        list.scrollToPosition(12);
        // A short layout after scrolling to the last position puts the footer on screen, so its
        // end text can be read.
        list.layout(0, 0, 720, 300);
        assertTrue(texts(list).contains("已经到底了"));
        dialog.getDialog().findViewById(R.id.imv_close).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Closing removes the fragment from the manager.
        assertEquals(null, activity.getSupportFragmentManager().findFragmentByTag("rewardList"));
        // closed again before its list comes back refused, it only shows the server's text
        whileServed(rewards -> late(300, call -> com.pelmevex.app46400.server.StubServer.reply(1, "打赏列表暂不可用")), () -> {
            bridge(activity, "rewardTopList");
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("rewardList")).getDialog().findViewById(R.id.imv_close).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The held reply arrives only now, after the dialog has closed; the only visible
            // result must be the toast with the server's text.
            finishRequests();
            assertEquals("打赏列表暂不可用", ShadowToast.getTextOfLatestToast());
        }, "reward/list");
    }
}
