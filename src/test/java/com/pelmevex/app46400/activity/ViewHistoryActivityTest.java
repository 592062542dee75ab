/*
 * Drives the browsing-history screen under Robolectric. History rows are saved straight into the
 * ActiveAndroid table, and the screen is opened the way the side panel opens it. The test then
 * checks the list, a row tap, swipe deletion and the clear-all dialog against both the adapter and
 * the stored rows. The stored helper counts rows per uid, so the deletions can be shown to touch
 * only the signed-in user's rows.
 */
package com.pelmevex.app46400.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.activeandroid.query.Select;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.entity.ViewHistoryItemEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ViewHistoryActivityTest extends AppTestCase {

    /**
     * Builds the main screen, clicks the side panel's history entry and starts the history
     * activity from the intent that click recorded. The screen therefore gets exactly the extras
     * the real navigation passes.
     */
    private static ViewHistoryActivity openFromSidePanel() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tv_side_history).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(ViewHistoryActivity.class, intent).setup().visible().get();
    }

    /**
     * Counts saved history rows whose uid column equals the argument, giving zero when none are
     * stored.
     */
    private static int stored(int uid) {
        return new Select().from(ViewHistoryItemEntity.class).where("uid=?", uid).execute().size();
    }

    @Test
    public void sidePanelHistoryListsOwnRowsNewestFirstAndSwipeAndClearDeleteThem() throws Exception {
        login("xiaomi", "pass2");
        // Two rows for uid 2 at times 1000 and 3000, and one for uid 3 at 2000. The list should
        // hold only the two uid-2 rows, with the 3000 row first.
        new ViewHistoryItemEntity(2, 1, "201", "新人报到，请多关照", 1000L).save();
        new ViewHistoryItemEntity(3, 1, "202", "别人看过的", 2000L).save();
        new ViewHistoryItemEntity(2, 2, "5", "周末的晚霞", 3000L).save();
        ViewHistoryActivity activity = openFromSidePanel();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 0 must be the row saved with 3000L, so newest-first ordering puts its title at
        // the top.
        RecyclerView.ViewHolder newest = list.findViewHolderForAdapterPosition(0);
        assertEquals("周末的晚霞", texts(newest.itemView).get(0));
        newest.itemView.performClick();
        Intent pai = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiDetailActivity.class.getName(), pai.getComponent().getClassName());
        assertEquals("5", pai.getStringExtra("id"));
        // the activity's own swipe handler, as ItemTouchHelper calls it at the end of a left swipe
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(list.getItemDecorationAt(0))).onSwiped(newest, ItemTouchHelper.LEFT);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, stored(2));
        // Clear-all acts only after the dialog's confirm button. Afterwards uid 2 has no rows, the
        // uid-3 row survives, and the empty view's text appears.
        activity.findViewById(R.id.rl_clear_msg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, stored(2));
        assertEquals(1, stored(3));
        assertTrue(texts(activity.getWindow().getDecorView()).contains("浏览的内容，以后都会藏在这里哦~"));
    }

    @Test
    public void emptyHistoryShowsTheEmptyViewWithoutClearButton() {
        login("xiaomi", "pass2");
        ViewHistoryActivity activity = openFromSidePanel();
        assertTrue(texts(activity.getWindow().getDecorView()).contains("浏览的内容，以后都会藏在这里哦~"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_clear_msg).getVisibility());
    }
}
