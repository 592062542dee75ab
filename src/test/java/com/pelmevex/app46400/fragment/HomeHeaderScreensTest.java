/*
 * Tests the screens opened from the home header's hot, 48-hour and activity entries. entry starts
 * the main screen, waits for the feed and returns the intent a header entry starts. open checks
 * that the intent targets the expected class, builds that screen and waits for rows or the loading
 * view's failure text. rows lays the list out tall so all rows bind, and row and tap reach into
 * those rows and assert which screen and extra a click starts. served fetches a web page's body
 * from the stub server by the intent's url.
 */
package com.pelmevex.app46400.fragment;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.google.gson.JsonArray;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.EaseHXSDKHelper;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.ForumListActivity;
import com.pelmevex.app46400.activity.Forum.Forum_48HotActivity;
import com.pelmevex.app46400.activity.Forum.HomeHotActivity;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.activity.HomeActivityActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.easemob.applib.model.HXNotifier;
import com.pelmevex.app46400.server.StubServer;
import com.pelmevex.app46400.wedgit.LoadingView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens behind the home header's entries 热门, 48小时 and 活动. */
public class HomeHeaderScreensTest extends AppTestCase {

    /** Starts the app and taps the home header entry; returns the intent it starts. */
    private static Intent entry(int entryId) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView home = main.findViewById(R.id.home_recyclerview);
        // This is the same readiness check as the home feed tests: more items than the fixed
        // header and footer.
        waitFor(() -> home.getAdapter().getItemCount() > 2);
        home.findViewById(entryId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // A mismatched target fails here, before any activity of the wrong class is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        // Waiting ends on loaded rows (more than the single footer) or on the failure text. Tests
        // whose first page fails therefore still get the activity back.
        waitFor(() -> rows(activity).getAdapter().getItemCount() > 1 || texts(loadingView(activity.getWindow().getDecorView())).contains("加载失败，点击重试"));
        return activity;
    }

    /** The screen's list, laid out tall enough to show all its rows. */
    static RecyclerView rows(Activity activity) {
        // This uses the same fixed 720 by 20000 layout as the home feed list, so rows past the
        // screen are bound before they are read or clicked.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /**
     * Searches the view tree depth first and returns the first LoadingView found. It returns null
     * when none exists or when a leaf view is not a match.
     */
    static LoadingView loadingView(View view) {
        if (view instanceof LoadingView) return (LoadingView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            LoadingView found = loadingView(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    private static View row(Activity activity, int position, int id) {
        // Fails with NullPointerException if the position has no bound holder, which the layout in
        // rows is meant to prevent.
        return rows(activity).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static Intent tap(Activity activity, View view, Class<?> screen, String key, String value) {
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // endsWith lets the expected value be a bare id or a url suffix, and the actual extra
        // serves as the failure message. A missing extra throws NullPointerException instead of
        // failing the assertion.
        assertTrue(next.getStringExtra(key), next.getStringExtra(key).endsWith(value));
        return next;
    }

    /** The web page at the intent's url, as the server serves it. */
    private static String served(Intent intent) throws Exception {
        // java.net.URL reaches the stub server directly, and the whole body is read and decoded as
        // UTF-8. Try-with-resources closes the stream.
        try (java.io.InputStream in = new java.net.URL(intent.getStringExtra("url")).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    @Test
    public void hotListOpensFromHomeAndItsRowsOpenByType() throws Exception {
        // The first page has 6 items of mixed types. Row 0 opens a post by its image, and its
        // nested body list opens another post. Row 1 opens a tag, row 2 opens a web page, and row
        // 3 opens a photo detail.
        HomeHotActivity hot = open(HomeHotActivity.class, entry(R.id.tv_home_hot));
        assertEquals(6, rows(hot).getAdapter().getItemCount());
        assertTrue(texts(rows(hot)).containsAll(asList("12月14日 08:00", "摄影大赛投票进行中", "分享一组秋天的照片", "夜景怎么拍")));
        tap(hot, row(hot, 0, R.id.hot_simpleDraweeView), PostActivity.class, "tid", "205");
        RecyclerView body = (RecyclerView) row(hot, 0, R.id.hot_recyclerview);
        tap(hot, body.findViewHolderForAdapterPosition(0).itemView, PostActivity.class, "tid", "203");
        tap(hot, row(hot, 1, R.id.hot_simpleDraweeView), PaiTagActivity.class, "tag_id", "31");
        tap(hot, row(hot, 2, R.id.hot_simpleDraweeView), WebviewActivity.class, "url", "/web/news");
        View guide = ((RecyclerView) row(hot, 2, R.id.hot_recyclerview)).findViewHolderForAdapterPosition(1).itemView;
        assertTrue(served(tap(hot, guide, WebviewActivity.class, "url", "/web/guide")).contains("新功能使用指南"));
        tap(hot, row(hot, 3, R.id.hot_simpleDraweeView), PaiDetailActivity.class, "id", "302");
        hot.findViewById(R.id.rl_finish).performClick();
        assertTrue(hot.isFinishing());
    }

    @Test
    public void hotListLoadsUntilAnEmptyPageAndRefreshes() {
        HomeHotActivity hot = open(HomeHotActivity.class, entry(R.id.tv_home_hot));
        fling(hot.findViewById(R.id.recyclerView));
        // The first fling grows the list from 6 to 11. The second loads nothing more and the
        // footer shows its end text, so the count stays 11. Pull-to-refresh returns to the 6
        // first-page items and the spinner stops.
        waitFor(() -> rows(hot).getAdapter().getItemCount() == 11);
        fling(hot.findViewById(R.id.recyclerView));
        waitFor(() -> texts(rows(hot)).contains("已经到底了"));
        assertEquals(11, rows(hot).getAdapter().getItemCount());
        assertTrue(texts(rows(hot)).contains("12月5日 08:00"));
        pullToRefresh(hot.findViewById(R.id.swiperefreshlayout));
        waitFor(() -> rows(hot).getAdapter().getItemCount() == 6 && !((SwipeRefreshLayout) hot.findViewById(R.id.swiperefreshlayout)).isRefreshing());
    }

    @Test
    public void hotListBatchPutInFrontShowsInFront() {
        HomeHotActivity hot = open(HomeHotActivity.class, entry(R.id.tv_home_hot));
        // Although addItem is passed 1, the assertions expect the two new entries at positions 0
        // and 1 and the former first title pushed down to 2.
        String first = ((android.widget.TextView) row(hot, 0, R.id.tv_hot_title)).getText().toString();
        ((com.pelmevex.app46400.fragment.adapter.HomeHotAdapter) rows(hot).getAdapter()).addItem(asList(new com.google.gson.Gson().fromJson(
                "[{'items':{'header':{'new_title':'新一'},'body':[]}},{'items':{'header':{'new_title':'新二'},'body':[]}}]",
                com.pelmevex.app46400.entity.home.HomeHotEntity.DataEntity[].class)), 1);
        for (int i = 0; i < 3; i++) {
            assertEquals(asList("新一", "新二", first).get(i), ((android.widget.TextView) row(hot, i, R.id.tv_hot_title)).getText().toString());
        }
    }

    @Test
    public void hotListFailedLaterPageShowsFooterRetry() throws Exception {
        HomeHotActivity hot = open(HomeHotActivity.class, entry(R.id.tv_home_hot));
        StubServer.stop();
        fling(hot.findViewById(R.id.recyclerView));
        waitFor(() -> texts(rows(hot)).contains("加载失败，点击重试"));
        startServer();
        rows(hot).findViewById(R.id.tv_footer_again).performClick();
        waitFor(() -> rows(hot).getAdapter().getItemCount() == 11);
    }

    @Test
    public void hotListFailedFirstPageRetriesIntoEmptyView() throws Exception {
        // The intent is captured while the server runs, and the server is stopped before open. The
        // first page therefore fails and the loading view shows its retry text. After an empty hot
        // list is seeded, clicking that view shows the empty text instead of rows.
        Intent intent = entry(R.id.tv_home_hot);
        StubServer.stop();
        HomeHotActivity hot = open(HomeHotActivity.class, intent);
        LoadingView loading = loadingView(hot.getWindow().getDecorView());
        assertTrue(texts(loading).contains("加载失败，点击重试"));
        startServer();
        server.seed("hot").add("list", new JsonArray());
        loading.performClick();
        waitFor(() -> texts(loading).contains("暂无内容"));
    }

    @Test
    public void hotListMarksTheDailyTopicReadWhenLoggedIn() {
        login("xiaomi", "pass2");
        // An unread message in the daily-topic conversation and a notification under
        // HXNotifier.NOTIFY_ID are set up first. Opening the hot list while signed in must clear
        // both.
        EMConversation topic = EMChatManager.getInstance().getConversationByType("qianfan_daily_topic", EMConversation.EMConversationType.Chat);
        topic.addMessage(EMMessage.createReceiveMessage(EMMessage.Type.TXT));
        NotificationManager notifications = (NotificationManager) MyApplication.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.notify(HXNotifier.NOTIFY_ID, new Notification());
        open(HomeHotActivity.class, entry(R.id.tv_home_hot));
        assertEquals(0, topic.getUnreadMsgCount());
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        // Logging out of the app must also sign out of the chat SDK.
        MyApplication.getInstance().logout();
        assertFalse(EaseHXSDKHelper.getInstance().isLogined());
    }

    @Test
    public void hotThreadsOpenFromHomeByHitsWithTheirLinks() {
        Forum_48HotActivity threads = open(Forum_48HotActivity.class, entry(R.id.tv_home_48hot));
        assertEquals(11, rows(threads).getAdapter().getItemCount());
        // Row 0's texts, in order, are author, forum, title, view count, reply count and time. Its
        // second image is INVISIBLE, which keeps its layout space.
        assertEquals(asList("浩浩", "本地生活", "雨天带娃去哪里", "427人浏览", "1人更贴", "12-10 07:13"),
                texts(rows(threads).findViewHolderForAdapterPosition(0).itemView));
        assertEquals(View.INVISIBLE, row(threads, 0, R.id.sdv_two).getVisibility());
        // The head opens the person screen with uid 12. The forum label opens the forum list with
        // fid 11 and passes the forum name under FNAME.
        tap(threads, row(threads, 0, R.id.sdv_head), PersonHomeActivity.class, "uid", "12");
        Intent forum = tap(threads, row(threads, 0, R.id.tv_forum), ForumListActivity.class, "fid", "11");
        assertEquals("本地生活", forum.getStringExtra("FNAME"));
        threads.findViewById(R.id.imv_publish).performClick();
        assertEquals("点击了发布", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void hotThreadsLoadUntilAnEmptyPageAndRetryAFailedOne() throws Exception {
        Forum_48HotActivity threads = open(Forum_48HotActivity.class, entry(R.id.tv_home_48hot));
        fling(threads.findViewById(R.id.recyclerView));
        // One fling takes the list from 11 to 21, so each page adds ten threads. With the server
        // down the next page fails, and the footer retry then brings the count to 31.
        waitFor(() -> rows(threads).getAdapter().getItemCount() == 21);
        StubServer.stop();
        fling(threads.findViewById(R.id.recyclerView));
        waitFor(() -> texts(rows(threads)).contains("加载失败，点击重试"));
        startServer();
        rows(threads).findViewById(R.id.tv_footer_again).performClick();
        waitFor(() -> rows(threads).getAdapter().getItemCount() == 31);
        // Flings repeat until the end text appears. Each round waits for growth or for the end, so
        // the loop never flings again while a load is unfinished.
        while (!texts(rows(threads)).contains("已经到底了")) {
            int before = rows(threads).getAdapter().getItemCount();
            fling(threads.findViewById(R.id.recyclerView));
            waitFor(() -> rows(threads).getAdapter().getItemCount() > before || texts(rows(threads)).contains("已经到底了"));
        }
        // every thread once, then the footer
        assertEquals(server.list("forum", "threads").size() + 1, rows(threads).getAdapter().getItemCount());
    }

    @Test
    public void activitiesOpenFromHomePageAndOpenTheirPage() throws Exception {
        HomeActivityActivity activities = open(HomeActivityActivity.class, entry(R.id.tv_home_activity));
        // 11 items at first and 13 after one fling, when the end text also appears. Row 0 opens a
        // web page whose served body contains that activity's title.
        assertEquals(11, rows(activities).getAdapter().getItemCount());
        assertTrue(texts(rows(activities)).containsAll(asList("城市夜跑小组周六开跑", "12月20日 19:00")));
        Intent page = tap(activities, rows(activities).findViewHolderForAdapterPosition(0).itemView, WebviewActivity.class, "url", "/web/activity/1");
        assertTrue(served(page).contains("城市夜跑小组周六开跑"));
        fling(activities.findViewById(R.id.recyclerView));
        waitFor(() -> rows(activities).getAdapter().getItemCount() == 13);
        assertTrue(texts(rows(activities)).containsAll(asList("健身房开放日", "已经到底了")));
        activities.findViewById(R.id.btn_back).performClick();
        assertTrue(activities.isFinishing());
    }
}
