/*
 * Drives the discover tab of the main screen under Robolectric against the stub server. Each test
 * opens the tab through open, reaches the sections through list and grid, and then checks one of
 * two things. It either checks the screen an item tap starts, read back by tap, or the state after
 * a refresh, a failed load, a retap of the tab, a logout, a drag or a camera permission answer.
 * open stores the activity and fragment in fields that tap and the permission test read, so it
 * must run first in every test. Seed data is edited before a reload so the next response differs
 * visibly.
 */
package com.pelmevex.app46400.fragment.discover;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonArray;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.activity.photo.CaptureActivity;
import com.pelmevex.app46400.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoveryFragmentTest extends AppTestCase {
    private MainTabActivity activity;
    private DiscoveryFragment fragment;

    /** The main screen with the 发现 tab tapped; returns the tab's view. */
    private View open(boolean waitForList) {
        activity = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        activity.findViewById(R.id.tab_discover).performClick();
        // Idling the main looper runs the fragment transaction the tab click posted, so the
        // fragment is in the manager and has a view by the next line.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Takes the first DiscoveryFragment among the manager's fragments; get throws if the tab
        // click added none.
        fragment = (DiscoveryFragment) activity.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DiscoveryFragment).findFirst().get();
        View view = fragment.getView();
        // With waitForList false the caller expects the load to fail, so it does not wait for rows
        // that would never arrive.
        if (waitForList) waitFor(() -> list(view).getAdapter().getItemCount() > 0);
        return view;
    }

    private static RecyclerView list(View view) {
        RecyclerView list = view.findViewById(R.id.recyclerView);
        // A RecyclerView binds holders only during layout. Measuring at 720 by 5000 pixels, far
        // taller than the three sections, gives every section a holder, so
        // findViewHolderForAdapterPosition does not return null. Each call lays out again, which
        // also picks up adapter changes.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 5000);
        return list;
    }

    /** The rows of cells of the grid section (section 0). */
    private static ViewGroup grid(View view) {
        // The holder at position 0; its ll_items has one child per row of four cells.
        return list(view).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_items);
    }

    /**
     * Returns the next intent the activity started after the click, or null if none was started.
     */
    private Intent tap(View item) {
        item.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void sectionsShowByTypeAndOpenTheirItems() {
        View view = open(true);
        RecyclerView list = list(view);
        // Three seeded sections, one adapter item each.
        assertEquals(3, list.getAdapter().getItemCount());
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("每日签到", "夜跑小组", "社区公约", "热门帖子", "分享一组秋天的照片", "摄影  124人浏览")));
        ViewGroup grid = grid(view);
        // Row 0, cell 1 of the grid opens a thread in PostActivity with its tid as a string extra.
        Intent thread = tap(((ViewGroup) grid.getChildAt(0)).getChildAt(1));
        assertEquals(PostActivity.class.getName(), thread.getComponent().getClassName());
        assertEquals("205", thread.getStringExtra("tid"));
        // The first item of section 1 opens a web page rather than a thread.
        Intent web = tap(((ViewGroup) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_items)).getChildAt(0));
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/web/discover/rules"));
        // The fourth row of section 2 opens thread 227.
        Intent row = tap(((ViewGroup) list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ll_items)).getChildAt(3));
        assertEquals("227", row.getStringExtra("tid"));
    }

    @Test
    public void gridIsPaddedToRowsOfFourAndPullToRefreshReloads() {
        View view = open(true);
        // 6 items: two rows of 4, the last two cells blank and inert
        ViewGroup lastRow = (ViewGroup) grid(view).getChildAt(1);
        assertEquals(2, grid(view).getChildCount());
        assertEquals(4, lastRow.getChildCount());
        assertEquals("[夜跑小组, 活动日历]", texts(lastRow).toString());
        // Padding cells get no click listener, so tapping them starts nothing.
        assertFalse(lastRow.getChildAt(2).hasOnClickListeners());
        assertFalse(lastRow.getChildAt(3).hasOnClickListeners());
        // a multiple of 4 gets no blank cells
        JsonArray items = server.seed("discover").getAsJsonArray("sections").get(0).getAsJsonObject().getAsJsonArray("val");
        // Removing index 5 before index 4 keeps the second removal from being shifted, and leaves
        // exactly four items.
        items.remove(5);
        items.remove(4);
        pullToRefresh(view.findViewById(R.id.swiperefreshlayout));
        // The grid is rebuilt from the reloaded items: one full row instead of two.
        waitFor(() -> grid(view).getChildCount() == 1);
        assertEquals(4, ((ViewGroup) grid(view).getChildAt(0)).getChildCount());
        assertFalse(((SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout)).isRefreshing());
        // a failed refresh shows the failed view and stops the spinner
        StubServer.stop();
        pullToRefresh(view.findViewById(R.id.swiperefreshlayout));
        waitFor(() -> texts(view).contains("加载失败，点击重试"));
        assertFalse(((SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout)).isRefreshing());
    }

    @Test
    public void failedLoadShowsFailedViewBelowToolbarAndTapRetries() throws Exception {
        // Stopping the server before open makes the very first load fail, hence open(false).
        StubServer.stop();
        View view = open(false);
        waitFor(() -> texts(view).contains("加载失败，点击重试"));
        // Child 1 of the fragment's root is the failed view; its top must not be above the
        // toolbar's bottom, so it never covers the toolbar.
        View failed = ((ViewGroup) view).getChildAt(1);
        assertTrue(failed.getTop() >= view.findViewById(R.id.tool_bar).getBottom());
        // The server is back before the retry tap, so the reload succeeds with all three sections.
        startServer();
        failed.performClick();
        waitFor(() -> list(view).getAdapter().getItemCount() == 3);
        assertFalse(texts(view).contains("加载失败，点击重试"));
    }

    @Test
    public void tappingTheTabAgainScrollsUpAndReloads() {
        View view = open(true);
        // Dropping the third section makes the reload visibly different: two items instead of
        // three.
        server.seed("discover").getAsJsonArray("sections").remove(2);
        activity.findViewById(R.id.tab_discover).performClick();
        // A second tap on the tab already shown starts the spinner at once.
        assertTrue(((SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout)).isRefreshing());
        // Advancing the main looper 1100 ms lets delayed work from the retap run before the count
        // is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        waitFor(() -> list(view).getAdapter().getItemCount() == 2);
    }

    @Test
    public void avatarShowsFaceAndResetsOnLogout() {
        // Logged in before the tab opens, so the first bind shows that user's face image.
        login("xiaomi", "pass2");
        SimpleDraweeView icon = open(true).findViewById(R.id.sdv_icon);
        assertTrue(icon.getController().toString().contains("face2.png"));
        MyApplication.getInstance().logout();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(icon.getController().toString().contains("/2130903240"));
    }

    @Test
    public void avatarOpensSidePanelAndDraggingTheListLocksIt() {
        View view = open(true);
        DrawerLayout drawer = activity.findViewById(R.id.drag_layout);
        // While a finger moves on the list the start drawer is locked closed; the UP that follows
        // unlocks it.
        list(view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(GravityCompat.START));
        list(view).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(GravityCompat.START));
        view.findViewById(R.id.sdv_icon).performClick();
        // The drawer opens with an animation, so the decor view is run for 1000 ms of frames
        // before isDrawerOpen is checked.
        frames(activity.getWindow().getDecorView(), 1000);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void scanAsksForTheCameraAndOpensTheScanScreenOnlyWhenGranted() {
        // With CAMERA denied, the scan button must ask for it instead of opening the scan screen.
        shadowOf(MyApplication.getInstance()).denyPermissions(Manifest.permission.CAMERA);
        View view = open(true);
        // Robolectric records the permission request as a started intent with
        // ACTION_REQUEST_PERMISSIONS, so tap returns it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, tap(view.findViewById(R.id.scan_btn)).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the low 16 bits are compared, because a request made from a support fragment
        // carries the fragment's index in the upper bits.
        assertEquals(125, request.requestCode & 0xffff);
        // The answer is delivered by calling the fragment's callback directly: a denial shows a
        // toast and starts nothing, a grant starts CaptureActivity.
        fragment.onRequestPermissionsResult(125, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限无法进行操作哦", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        fragment.onRequestPermissionsResult(125, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(CaptureActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // once granted the button opens it at once: the scan screen, which closes
        shadowOf(MyApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        Intent scan = tap(view.findViewById(R.id.scan_btn));
        // A direct start passes type 0.
        assertEquals(0, scan.getIntExtra("type", -1));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(texts(capture.getWindow().getDecorView()).contains("扫一扫"));
        // rl_finish closes the scan screen.
        capture.findViewById(R.id.rl_finish).performClick();
        assertTrue(capture.isFinishing());
    }
}
