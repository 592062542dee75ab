/*
 * Covers the two screens that the header buttons of the recommended pai page start: the
 * active-user lists of PaiActiveActivity, with 24-hour and total tabs, and the week or month hot
 * grid. Tests reach them through fromHeader, which opens the pai tab with PaiFragmentTest's static
 * helpers, or they build PaiActiveActivity directly. They page lists with fling, stop the stub
 * server to reach the footer retry, and check follows and likes against the server's seed data.
 * Two tests delay replies with whileServed and late, so replies arrive after the screen closes or
 * out of order.
 */
package com.pelmevex.app46400.fragment.pai;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.activity.Pai.PaiActiveActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app46400.activity.Pai.adapter.Pai_WeekorMonthHotAdapter;
import com.pelmevex.app46400.entity.pai.Pai_WeekorMonthHotEntity;
import com.pelmevex.app46400.event.FollowUserEvent;
import com.pelmevex.app46400.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.all;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.list;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.openPai;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.page;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaiActiveAndHotTest extends AppTestCase {

    /** Opens a header button of the recommended page and starts the screen it asked for. */
    private static <T extends android.app.Activity> T fromHeader(int button, Class<T> screen) {
        MainTabActivity main = openPai();
        // Page 1 of the pai pager is the recommended page that holds the header buttons.
        page(main, 1).findViewById(button).performClick();
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails if the button asked for any screen other than the expected one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Built from the very intent the button started, so its extras reach the new screen as on
        // a device.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static RecyclerView activeList(PaiActiveActivity activity, int tab) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // This relies on getItem returning the fragment the pager already shows, since a fragment
        // that was never attached would have no view.
        RecyclerView list = list(((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView());
        // Counts include the footer row, so more than one means data has arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private static TextView follow(RecyclerView list, int row) {
        // all lays the list out tall first, so the row's holder exists.
        return all(list).findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_follow);
    }

    @Test
    public void activeUsersFollowThroughTheServerAndFromTheProfile() {
        PaiActiveActivity activity = fromHeader(R.id.tv_24h_active, PaiActiveActivity.class);
        RecyclerView list = activeList(activity, 0);
        // Nine items, counting the footer row.
        assertEquals(9, list.getAdapter().getItemCount());
        // logged out the button asks for a login; row 0 is 橙子 (uid 7), the most liked of the day
        follow(list, 0).performClick();
        // Logged out, the follow button starts the login screen instead of calling the server.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        login("xiaomi", "pass2");
        follow(list, 0).performClick();
        // The label changes only once the server's reply is handled, hence the wait.
        waitFor(() -> "已关注".equals(follow(list, 0).getText().toString()));
        // The seed keeps follows as [follower, followed] pairs: the logged-in user 2 now follows
        // uid 7.
        assertTrue(server.seed("user").getAsJsonArray("follows").toString().contains("[2,7]"));
        // A row tap opens the profile with the uid, the row position and the enterFrom24Active
        // flag, which the event below sends back.
        all(list).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals("4", profile.getStringExtra("uid"));
        assertEquals(1, profile.getIntExtra("position", -1));
        assertTrue(profile.getBooleanExtra("enterFrom24Active", false));
        // what the profile posts after a follow there
        FollowUserEvent event = new FollowUserEvent();
        event.setPosition(1);
        event.setIsFollow(1);
        event.setEnterFrom24Active(true);
        // Posted on the app bus as the profile screen would; position 1 and the flag point it at
        // this list's row 1, which turns to followed.
        MyApplication.getBus().post(event);
        waitFor(() -> "已关注".equals(follow(list, 1).getText().toString()));
    }

    @Test
    public void activeUsersPageWithFooterRetryAndTabRetapReloads() throws Exception {
        PaiActiveActivity activity = fromHeader(R.id.tv_24h_active, PaiActiveActivity.class);
        RecyclerView list = activeList(activity, 0);
        // the total tab beside it loads at once too, before the server stops
        RecyclerView total = activeList(activity, 1);
        StubServer.stop();
        // fling scrolls to the end, which asks for the next page; with the server down it fails
        // into the footer.
        fling(list);
        waitFor(() -> texts(all(list)).contains("加载失败，点击重试"));
        startServer();
        list.findViewById(R.id.tv_footer_again).performClick();
        // 11 items: the retried page was appended after the first.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        fling(list);
        // Another fling finds no further page, and the footer shows the end message.
        waitFor(() -> texts(all(list)).contains("已经到底了"));
        // the total tab, and a second tap on it reloads from the top
        activity.findViewById(R.id.tab_total).performClick();
        // The total tab already holds its first page from when the screen opened; selecting it
        // loads nothing new.
        assertEquals(9, total.getAdapter().getItemCount());
        // A second tap on the tab that is already selected asks for a reload, so the spinner
        // shows.
        activity.findViewById(R.id.tab_total).performClick();
        SwipeRefreshLayout refresh = ((View) total.getParent()).findViewById(R.id.swiperefreshlayout);
        assertTrue(refresh.isRefreshing());
        // Advancing 1100 ms lets the delayed reload run so the spinner can stop.
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void leavingTheActiveUsersDropsTheirPendingLoadsAndReloads() throws Exception {
        // the first pages are still on their way when the screen closes
        whileServed(users -> late(300, users), () -> {
            // The first pages of both tabs are delayed 300 ms and the screen is destroyed before
            // finishRequests, so their replies are handled only after the destroy; the test passes
            // only if that throws nothing.
            Robolectric.buildActivity(PaiActiveActivity.class).setup().visible().pause().stop().destroy();
            finishRequests();
        }, "pai/hot-user-list");
        // a reload that a second tap on each tab asked for is still a second away
        ActivityController<PaiActiveActivity> screen = Robolectric.buildActivity(PaiActiveActivity.class).setup().visible();
        activeList(screen.get(), 0);
        activeList(screen.get(), 1);
        // tab_24h is already selected, so this tap asks for a reload; the first tab_total tap only
        // switches, and the second asks for a reload of total.
        screen.get().findViewById(R.id.tab_24h).performClick();
        screen.get().findViewById(R.id.tab_total).performClick();
        screen.get().findViewById(R.id.tab_total).performClick();
        // Destroyed before the 1100 ms advance, so the pending reloads run against a closed
        // screen.
        screen.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
    }

    @Test
    public void pullToRefreshWhileTheNextPageLoadsShowsJustTheFirstPage() throws Exception {
        PaiActiveActivity activity = Robolectric.buildActivity(PaiActiveActivity.class).setup().visible().get();
        RecyclerView list = activeList(activity, 0);
        activeList(activity, 1);
        // Kept to compare against the list after the racing refresh.
        java.util.List<String> first = texts(all(list));
        // the next page comes back first, the refreshed first page after it
        whileServed(users -> call -> late(call.intParam("page", 1) == 1 ? 1500 : 1000, users).handle(call), () -> {
            fling(list);
            pullToRefresh(((View) list.getParent()).findViewById(R.id.swiperefreshlayout));
            finishRequests();
        }, "pai/hot-user-list");
        // The list must end up as the first page alone: the stale next page is dropped, not
        // appended.
        assertEquals(first, texts(all(list)));
    }

    @Test
    public void weekAndMonthHotPageWithFooterRetryAndOpenPosts() throws Exception {
        Pai_WeekorMonthHotActivity activity = fromHeader(R.id.tv_hot, Pai_WeekorMonthHotActivity.class);
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // 11 items: a page of ten plus the footer.
        waitFor(() -> grid.getAdapter().getItemCount() == 11);
        // the most liked post of the week first
        assertEquals("8赞", ((TextView) all(grid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_zan_num)).getText().toString());
        // a failed page shows the footer retry, which loads it
        StubServer.stop();
        fling(grid);
        waitFor(() -> texts(all(grid)).contains("加载失败，点击重试"));
        startServer();
        grid.findViewById(R.id.tv_footer_again).performClick();
        // 14: the retried page adds three and is the last, so the footer turns to the end message.
        waitFor(() -> grid.getAdapter().getItemCount() == 14 && texts(all(grid)).contains("已经到底了"));
        activity.findViewById(R.id.tv_month).performClick();
        // Switching to the month reloads from page one: back to 11 items and no end message.
        waitFor(() -> grid.getAdapter().getItemCount() == 11 && !texts(all(grid)).contains("已经到底了"));
        View cell = all(grid).findViewHolderForAdapterPosition(2).itemView;
        // The cover opens the post detail with its adapter position.
        cell.findViewById(R.id.simpleDraweeView).performClick();
        Intent post = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(2, post.getIntExtra("position", -1));
        // Logged out, a like starts the login screen.
        cell.findViewById(R.id.ll_zan).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // logged in, a like takes no second tap until it is through
        login("xiaomi", "pass2");
        cell.findViewById(R.id.ll_zan).performClick();
        assertFalse(cell.findViewById(R.id.ll_zan).isEnabled());
        // a batch put in front shows in front
        ((Pai_WeekorMonthHotAdapter) grid.getAdapter()).addItem(asList(new com.google.gson.Gson().fromJson(
                "[{'nickname':'新一','cover':{'width':1,'height':1}},{'nickname':'新二','cover':{'width':1,'height':1}}]", Pai_WeekorMonthHotEntity.DataEntity[].class)), 1);
        assertEquals("新一", ((TextView) all(grid).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
