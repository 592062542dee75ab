/*
 * Tests the pai tab of the main screen and holds the static helpers the other pai tests import.
 * openPai opens the tab and waits for the recommended page. page finds a pager page's view, list
 * its RecyclerView, all lays a list out tall so every row is bound, and next names the screen last
 * started. The outer pager's pages are 0 topics, 1 recommended and 2 subscribed. The tests cover
 * posts and ads, paging with the footer retry, likes and the login they need, the topic lists, the
 * subscribed page before and after login, loads dropped on close, and the tab retap.
 */
package com.pelmevex.app46400.fragment.pai;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.Pai.PaiActiveActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app46400.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaiFragmentTest extends AppTestCase {

    /** The main screen after a tap on the 拍拍 tab, with the recommended page loaded. */
    static MainTabActivity openPai() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        activity.findViewById(R.id.tab_pai).performClick();
        shadowOf(getMainLooper()).idle();
        // More than one item on page 1 means posts beyond the footer row have arrived.
        waitFor(() -> list(page(activity, 1)).getAdapter().getItemCount() > 1);
        return activity;
    }

    static View page(MainTabActivity activity, int index) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The outer pager uses FragmentStatePagerAdapter, while the nested topic pager and the
        // other screens use FragmentPagerAdapter, so the casts differ.
        return ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(index).getView();
    }

    static RecyclerView list(View page) {
        return page.findViewById(R.id.recyclerView);
    }

    /** Lays the list out tall enough to bind every row. */
    static RecyclerView all(RecyclerView list) {
        // 30000 pixels is tall enough for the longest lists here, about thirty rows, to have every
        // holder bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 30000);
        return list;
    }

    static String next(android.app.Activity activity) {
        // Each call consumes one started intent in order; it throws when nothing was started,
        // because the result is then null.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void paiTabShowsRecommendedPostsAndOpensThem() {
        MainTabActivity activity = openPai();
        RecyclerView list = all(list(page(activity, 1)));
        // 11: ten posts and the footer.
        assertEquals(11, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(Arrays.asList("阿杰", "木子")));
        // post 302 has two pictures in its square
        assertEquals(2, ((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.squareupfour)).getChildCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("301", post.getStringExtra("id"));
        // the top ads: the first points at post 301, the second at topic 31
        ViewPager ads = page(activity, 1).findViewById(R.id.vp_ad);
        assertEquals(3, ads.getAdapter().getCount());
        // Clicks every ad page the pager has created, not only the one shown, and then drains all
        // started intents.
        for (int i = 0; i < ads.getChildCount(); i++) ads.getChildAt(i).performClick();
        List<String> opened = new ArrayList<>();
        // Post ads carry id and topic ads tag_id; the extra that is missing reads as null, which
        // gives 301/null and null/31.
        for (Intent it; (it = shadowOf(activity).getNextStartedActivity()) != null; ) opened.add(it.getStringExtra("id") + "/" + it.getStringExtra("tag_id"));
        assertTrue(opened.toString(), opened.containsAll(Arrays.asList("301/null", "null/31")));
        // swiped to the last ad and back, only the first two pages are there
        ads.setCurrentItem(2, false);
        ads.setCurrentItem(0, false);
        // The pager keeps only pages next to the current one, so back on page 0 the third ad page
        // has been released.
        assertEquals(2, ads.getChildCount());
    }

    @Test
    public void leavingTheAppWhileThePaiListsLoadDropsThemQuietly() throws Exception {
        // Every route listed below is delayed 1000 ms, so the three pai lists are still waiting
        // when the activity is destroyed; the test passes only if their late replies throw
        // nothing.
        whileServed(route -> late(1000, route), () -> {
            org.robolectric.android.controller.ActivityController<MainTabActivity> main = Robolectric.buildActivity(MainTabActivity.class).setup().visible();
            main.get().findViewById(R.id.tab_pai).performClick();
            // Waits only until the pages exist, not for their data.
            waitFor(() -> page(main.get(), 0) != null && page(main.get(), 0).findViewById(R.id.recyclerView) != null && page(main.get(), 1) != null);
            main.pause().stop().destroy();
            finishRequests();
        }, "pai/new-topic", "pai/topic-rank", "pai/recommend");
    }

    @Test
    public void headerOpensActiveUsersAndWeekMonthHot() {
        MainTabActivity activity = openPai();
        page(activity, 1).findViewById(R.id.tv_24h_active).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(PaiActiveActivity.class.getName(), next(activity));
        page(activity, 1).findViewById(R.id.tv_hot).performClick();
        assertEquals(Pai_WeekorMonthHotActivity.class.getName(), next(activity));
    }

    @Test
    public void recommendedPagesAndRetriesAFailedPageFromTheFooter() throws Exception {
        MainTabActivity activity = openPai();
        RecyclerView list = list(page(activity, 1));
        fling(list);
        // 21: a second page of ten appended before the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        StubServer.stop();
        fling(list);
        waitFor(() -> texts(all(list)).contains("加载失败，点击重试"));
        startServer();
        list.findViewById(R.id.tv_footer_again).performClick();
        // 31: the retried third page.
        waitFor(() -> list.getAdapter().getItemCount() == 31);
    }

    @Test
    public void likeNeedsLoginThenTogglesOnTheServer() {
        MainTabActivity activity = openPai();
        all(list(page(activity, 1))).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        login("xiaomi", "pass2");
        // A new main screen is built after login, and its first row is liked.
        activity = openPai();
        View row = all(list(page(activity, 1))).findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.ll_zan).performClick();
        // The count turns to 1 at once, before the server answers; the wait then checks the
        // server's likes list.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_zan_num)).getText().toString());
        waitFor(() -> server.seed("pai").getAsJsonArray("posts").get(0).getAsJsonObject().getAsJsonArray("likes").size() == 1);
    }

    @Test
    public void topicPagesListNewAndRankedTopicsWithFooterRetry() throws Exception {
        MainTabActivity activity = openPai();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(0);
        // Page 0 holds a nested pager: 0 new topics, 1 ranked topics.
        ViewPager topics = page(activity, 0).findViewById(R.id.viewpager);
        View newTopics = ((FragmentPagerAdapter) topics.getAdapter()).getItem(0).getView();
        RecyclerView list = list(newTopics);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Shown inside the tab, the new-topic list hides its own toolbar.
        assertEquals(View.GONE, newTopics.findViewById(R.id.pai_newtopic_toolbar).getVisibility());
        all(list).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent topic = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiTagActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("44", topic.getStringExtra("tag_id"));
        RecyclerView rank = list(((FragmentPagerAdapter) topics.getAdapter()).getItem(1).getView());
        // The rank list loads too, so its first row can be checked after the retry below.
        waitFor(() -> rank.getAdapter().getItemCount() > 1);
        // a failed second page offers the retry in the footer
        StubServer.stop();
        fling(list);
        waitFor(() -> texts(all(list)).contains("加载失败，点击重试"));
        startServer();
        list.findViewById(R.id.tv_footer_again).performClick();
        // 15: the retried page adds four, the last, so the footer shows the end message.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertTrue(texts(all(list)).contains("已经到底了"));
        topics.setCurrentItem(1);
        // The first rank row's texts, in layout order.
        assertEquals(Arrays.asList("1", "#晒晒美食#", "一起来聊聊晒晒美食", "13条拍拍"), texts(all(rank).getChildAt(0)));
    }

    @Test
    public void subscribedIsEmptyLoggedOutAndShowsFollowedUsersAfterLogin() {
        MainTabActivity activity = openPai();
        View subscribe = page(activity, 2);
        // Logged out, the subscribed page shows the empty view.
        waitFor(() -> texts(subscribe).contains("暂无内容"));
        login("xiaomi", "pass2");
        RecyclerView list = list(subscribe);
        // The login alone reloads the page, with no tap: ten posts plus the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(!texts(subscribe).contains("暂无内容"));
        Set<String> names = new HashSet<>();
        // Rows 0 to 9 are the posts; the set shows they all come from exactly the two followed
        // users.
        for (int i = 0; i < 10; i++) names.add(((TextView) all(list).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(new HashSet<>(Arrays.asList("阿杰", "木子")), names);
    }

    @Test
    public void tappingThePaiTabAgainScrollsUpAndReloads() {
        MainTabActivity activity = openPai();
        RecyclerView list = list(page(activity, 1));
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        // A second tap on the selected tab starts the spinner and reloads from the top.
        activity.findViewById(R.id.tab_pai).performClick();
        SwipeRefreshLayout refresh = page(activity, 1).findViewById(R.id.swiperefreshlayout);
        assertTrue(refresh.isRefreshing());
        // Back to the first page only, 11 items, with the spinner stopped.
        waitFor(() -> list.getAdapter().getItemCount() == 11 && !refresh.isRefreshing());
    }
}
