/*
 * Checks the activity tab of the main screen. After the tab shows its first page, a fling loads a
 * second page, and tapping the tab again returns the list to the top. A refresh with the stub
 * server stopped must still stop the spinner. A refresh against an empty seeded list then shows
 * the empty-state text.
 */
package com.pelmevex.app46400.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.fragment.home.HomeActivityFragment;
import com.pelmevex.app46400.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The 活动 tab of the main screen. */
public class HomeActivityFragmentTest extends AppTestCase {

    /** Taps the 活动 tab; returns the tab's view. */
    private static View tab(MainTabActivity main) {
        // Idling the main looper lets the tab switch attach its fragment before the lookup. The
        // get() throws if no HomeActivityFragment is present.
        main.findViewById(R.id.tab_activity).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeActivityFragment).findFirst().get().getView();
    }

    @Test
    public void tabListsActivitiesAndRetapScrollsToTop() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        View tab = tab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        // 11 items after the first page. After the fling the count grows to 13, so the second page
        // adds two rows and the list has scrolled off position 0.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // no back button on a tab
        assertFalse(texts(tab).contains("返回"));
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        assertTrue(((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        // A second tap on the selected tab scrolls back to the top. The list is given 2000 ms of
        // frames for the scroll to finish before position 0 is checked.
        main.findViewById(R.id.tab_activity).performClick();
        frames(list, 2000);
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void failedRefreshStopsTheSpinnerAndEmptyListShowsItsText() throws Exception {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        View tab = tab(main);
        RecyclerView list = tab.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // With the server stopped the refresh fails, yet the spinner must still stop. The server
        // is then restarted with its activity list seeded empty, so the next refresh produces the
        // empty-state text.
        StubServer.stop();
        SwipeRefreshLayout refresh = tab.findViewById(R.id.swiperefreshlayout);
        pullToRefresh(refresh);
        waitFor(() -> !refresh.isRefreshing());
        startServer();
        server.seed("activity").add("list", new com.google.gson.JsonArray());
        pullToRefresh(refresh);
        waitFor(() -> texts(tab).contains("这两天没有活动安排哦，敬请期待~"));
    }
}
