/*
 * Exercises the home feed of the main screen against the stub server. It covers the first page
 * with header and ads, paging past a cursor, reloads by pull-to-refresh and by re-tapping the tab,
 * a footer retry after a failed page, the auto-advancing banner, the toolbar, the one-time gift
 * dialog and the avatar tied to login state. start builds a visible main activity and waits for
 * feed data. list lays the RecyclerView out at 720 by 20000 pixels so every row gets a bound view
 * holder and readable text. Loading is asynchronous, so each fling or refresh is paired with
 * waitFor on the adapter count or on a text.
 */
package com.pelmevex.app46400.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.PostActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeFragmentTest extends AppTestCase {

    private MainTabActivity start() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.home_recyclerview);
        // More than 2 items means feed data has arrived, because the header and footer alone make
        // 2.
        waitFor(() -> list.getAdapter().getItemCount() > 2);
        return activity;
    }

    private static RecyclerView list(MainTabActivity activity) {
        RecyclerView list = activity.findViewById(R.id.home_recyclerview);
        // The exact measure and layout bind rows far below a normal screen height, so
        // findViewHolderForAdapterPosition and texts see the whole loaded page. It is called again
        // after each load because new rows are only bound on layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    @Test
    public void feedShowsFirstPageWithAdsAndOpensThread() {
        MainTabActivity activity = start();
        RecyclerView list = list(activity);
        // header + 10 threads + 2 ads of page 1 + footer
        assertEquals(14, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("新人报到，请多关照"));
        assertTrue(texts(list).contains("社区商城新品上架"));
        // Position 1 is the first thread after the header. Tapping it starts the post screen with
        // that thread's tid.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("tid"));
    }

    @Test
    public void scrollingToTheEndLoadsNextPageAfterTheCursor() {
        MainTabActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.home_recyclerview);
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() > 14);
        list(activity);
        // page 2: the 5 threads after the cursor (sort of the last non-ad row) and its ad
        assertEquals(20, list.getAdapter().getItemCount());
        assertTrue(texts(list).contains("周边自驾游攻略"));
        assertEquals(1, texts(list).stream().filter("新人报到，请多关照"::equals).count());
        assertTrue(texts(list).contains("已经到底了"));
    }


    @Test
    public void pullToRefreshReloadsFirstPage() {
        MainTabActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.home_recyclerview);
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The list is scrolled to position 0 first so the pull can start a refresh. The count
        // dropping from 20 back to 14 shows that the later page was discarded and page 1 reloaded.
        list.scrollToPosition(0);
        pullToRefresh(activity.findViewById(R.id.swiperefreshlayout));
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swiperefreshlayout);
        waitFor(() -> !refresh.isRefreshing());
    }

    @Test
    public void failedPageShowsFooterRetryThatLoadsIt() throws Exception {
        MainTabActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.home_recyclerview);
        // With the server stopped, the next-page load fails and the footer shows its retry text.
        // After the restart, the footer's retry button loads page 2, for a total of 20.
        com.pelmevex.app46400.server.StubServer.stop();
        fling(list);
        waitFor(() -> texts(list(activity)).contains("加载失败，点击重试"));
        startServer();
        list.findViewById(R.id.tv_footer_again).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void aFailedLoadLandingAfterTheAppIsLeftIsDroppedQuietly() throws Exception {
        // home/index is answered late with an HTML body instead of feed data. The activity goes
        // through pause, stop and destroy before finishRequests lets the pending calls complete.
        // There is no assertion, so the test passes as long as nothing throws.
        whileServed(home -> late(300, call -> "<html>"), () -> {
            Robolectric.buildActivity(MainTabActivity.class).setup().pause().stop().destroy();
            finishRequests();
        }, "home/index");
    }

    @Test
    public void bannerAdvancesByTheHandlerAndWraps() {
        MainTabActivity activity = start();
        ViewPager banner = list(activity).findViewById(R.id.vp_banner);
        // three banners between two copies; the first real one is page 1
        assertEquals(5, banner.getAdapter().getCount());
        // The banner starts on page 1. 3100 ms is just over one advance interval and moves it to
        // page 2. The further 6200 ms covers two intervals and reaches page 4, which then resets
        // to page 1.
        assertEquals(1, banner.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(2, banner.getCurrentItem());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(6200));
        // page 4 is the copy of the first banner, which jumps back to page 1
        assertEquals(1, banner.getCurrentItem());
        // a finger dragging the banner holds it; once it lets go and the banner settles, it turns again
        long t = android.os.SystemClock.uptimeMillis();
        // DOWN then MOVE start a drag. While the finger stays down, 3100 ms of idling must leave
        // the page at 1.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 360, 50, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 300, 50, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3100));
        assertEquals(1, banner.getCurrentItem());
        // The UP event is stamped 3100 ms after the DOWN. 1000 ms of frames then let the banner
        // settle and advance once, from 1 to 2.
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 3100, MotionEvent.ACTION_UP, 300, 50, 0));
        frames(list(activity), 1000);
        assertEquals(2, banner.getCurrentItem());
    }

    @Test
    public void toolbarShowsTitleAndOpensSidePanelAndSearch() {
        MainTabActivity activity = start();
        // The test is signed out here, so the side panel's name field shows the login prompt. The
        // avatar icon opens the drawer from the start edge, and the search icon starts
        // ForumSearchActivity.
        assertEquals("社区", ((android.widget.TextView) activity.findViewById(R.id.tv_hometitle)).getText().toString());
        activity.findViewById(R.id.sdv_icon).performClick();
        frames(activity.getWindow().getDecorView(), 1000);
        assertTrue(((android.support.v4.widget.DrawerLayout) activity.findViewById(R.id.drag_layout)).isDrawerOpen(android.support.v4.view.GravityCompat.START));
        assertEquals("登录", ((android.widget.TextView) activity.findViewById(R.id.tv_side_name)).getText().toString());
        activity.findViewById(R.id.imv_search).performClick();
        assertEquals(com.pelmevex.app46400.activity.Forum.ForumSearchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newGiftDialogShowsOnceAndClaimsTheGift() throws Exception {
        MainTabActivity activity = start();
        // The gift dialog is a DialogFragment tagged newGift. Its claim button leads to a second
        // fragment tagged newGiftGet, which shows the same amount in tx_gold_num.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("newGift") != null);
        android.support.v4.app.DialogFragment gift = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("newGift");
        assertTrue(texts(gift.getDialog().getWindow().getDecorView()).contains("100金币"));
        gift.getDialog().findViewById(R.id.btn_get).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("newGiftGet") != null);
        android.support.v4.app.DialogFragment got = (android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("newGiftGet");
        assertEquals("100金币", ((android.widget.TextView) got.getDialog().findViewById(R.id.tx_gold_num)).getText().toString());
        // the stored flag keeps it from showing again
        MainTabActivity again = start();
        // finishRequests lets the second activity's loads finish, so the missing newGift fragment
        // reflects the stored flag and not a request still pending.
        finishRequests();
        assertEquals(null, again.getSupportFragmentManager().findFragmentByTag("newGift"));
    }

    @Test
    public void tappingTheHomeTabAgainScrollsUpAndReloads() {
        MainTabActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.home_recyclerview);
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Re-tapping the home tab turns the refresh spinner on at once. After 1100 ms of idling,
        // the feed reloads back to the 14 items of page 1.
        activity.findViewById(R.id.tab_home).performClick();
        assertTrue(((SwipeRefreshLayout) activity.findViewById(R.id.swiperefreshlayout)).isRefreshing());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        waitFor(() -> list.getAdapter().getItemCount() == 14);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void bannerFromTheServerAndDefaultAvatarFromResourcesArePainted() {
        MainTabActivity activity = start();
        ViewPager banner = list(activity).findViewById(R.id.vp_banner);
        View avatar = activity.findViewById(R.id.sdv_icon);
        // Native graphics mode makes draw render real pixels. Frames are drawn inside waitFor
        // until both the server-loaded banner image and the resource avatar are painted.
        waitFor(() -> {
            frames(activity.getWindow().getDecorView(), 50);
            return painted(banner.getChildAt(0)) && painted(avatar);
        });
    }

    /** Whether the view paints an opaque pixel in its middle. */
    private static boolean painted(View view) {
        // Only the centre pixel of an ARGB_8888 bitmap is sampled, and alpha 255 means fully
        // opaque. A view with zero width or height makes createBitmap throw.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return android.graphics.Color.alpha(bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2)) == 255;
    }

    @Test
    public void avatarFollowsLoginState() {
        login("xiaomi", "pass2");
        MainTabActivity activity = start();
        com.facebook.drawee.view.SimpleDraweeView icon = activity.findViewById(R.id.sdv_icon);
        // The controller's string carries the image uri: the signed-in user's avatar file first.
        // After logout and a looper idle, it carries the uri asserted for the default avatar.
        assertTrue(icon.getController().toString().contains("face2.png"));
        com.pelmevex.app46400.MyApplication.getInstance().logout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(icon.getController().toString().contains("/2130903240"));
    }
}
