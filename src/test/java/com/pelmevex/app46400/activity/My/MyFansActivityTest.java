/*
 * Tests the fans and follows list screens reached from the main activity's side panel.
 * openFromSidePanel taps a side-panel row, checks that the started intent names the expected
 * screen, builds that screen from the intent and waits for the first page to arrive. layout forces
 * a fixed measure and layout on the list so row views exist for findViewHolderForAdapterPosition
 * and texts. The follows screen is handled through the MyFansActivity type, so both screens share
 * the recyclerView id and the paging footer.
 */
package com.pelmevex.app46400.activity.My;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.ChatActivity;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyFansActivityTest extends AppTestCase {

    /** Opens the side panel row's screen and waits for its first page. */
    private static MyFansActivity openFromSidePanel(int row, Class<? extends MyFansActivity> screen) {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(row).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        MyFansActivity activity = Robolectric.buildActivity(screen, intent).setup().visible().get();
        // A count of 1 is the footer alone, so more than one item means the first page has been
        // added beside it.
        waitFor(() -> list(activity).getAdapter().getItemCount() > 1);
        return activity;
    }

    private static RecyclerView list(MyFansActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    private static RecyclerView layout(RecyclerView list) {
        // EXACTLY specs with a height of 20000 pixels let the list lay out every row of a page at
        // once; at a normal screen height, rows past the bottom would have no view holder and
        // position lookups would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    @Test
    public void sideRowNeedsLoginThenFansPageFollowsBackChatsAndLoadsTheNextPage() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(R.id.tv_side_fans).performClick();
        // Before login the fans row leads to the login screen instead of the list.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        login("haohao", "pass12");
        MyFansActivity activity = openFromSidePanel(R.id.tv_side_fans, MyFansActivity.class);
        RecyclerView list = layout(list(activity));
        // first page: 8 fans + footer, newest first
        assertEquals(9, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(java.util.Arrays.asList("姗姗", "♀ LV.5", "姗姗的签名", "关注"), texts(row));
        // The first tap follows the fan back, and the button then shows the chat label; the second
        // tap on the same view opens a chat that carries that fan's uid and nickname.
        row.findViewById(R.id.ll_focus).performClick();
        waitFor(() -> texts(row).contains("聊天"));
        row.findViewById(R.id.ll_focus).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("11", chat.getStringExtra("uid"));
        assertEquals("姗姗", chat.getStringExtra("nickname"));
        // Flinging to the end requests the next page, taking the count from 9 to 11: ten fans plus
        // the footer, which now shows the end-of-list text.
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The list is laid out again before its texts are read, because the two new rows have no
        // views until then.
        assertTrue(texts(layout(list)).contains("已经到底了"));
    }

    @Test
    public void followsPageShowsChatButtons() {
        login("haohao", "pass12");
        MyFansActivity activity = openFromSidePanel(R.id.tv_side_follows, MyFollowsActivity.class);
        RecyclerView list = layout(list(activity));
        List<String> texts = texts(list);
        // On the follows screen each of the 8 rows shows the chat label and none shows the follow
        // label.
        assertEquals(8, texts.stream().filter("聊天"::equals).count());
        assertFalse(texts.contains("关注"));
        // Tapping the row itself, not its button, opens that user's profile with uid 10.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent person = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), person.getComponent().getClassName());
        assertEquals("10", person.getStringExtra("uid"));
    }

    @Test
    public void failedPageShowsFooterRetryThatLoadsIt() throws Exception {
        login("haohao", "pass12");
        RecyclerView list = list(openFromSidePanel(R.id.tv_side_fans, MyFansActivity.class));
        // Stopping the stub server makes the next page request fail, which the footer reports with
        // its retry text.
        StubServer.stop();
        fling(list);
        waitFor(() -> texts(layout(list)).contains("加载失败，点击重试"));
        // the server comes back with fresh data and tokens
        startServer();
        // Logging out and in again gives the app a token that the restarted server accepts before
        // the retry is tapped.
        com.pelmevex.app46400.MyApplication.getInstance().logout();
        login("haohao", "pass12");
        // The retry loads the failed page again, bringing the count to 11, as a successful fling
        // does.
        list.findViewById(R.id.tv_footer_again).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 11);
    }
}
