/*
 * Checks that each start of the main screen shows one pending gold-level notice, in the server's
 * order. It also checks that a login with nothing pending loads the gold level without a dialog.
 * Notices are recognised as shown BaseDialog instances, so other dialogs on screen are ignored.
 */
package com.pelmevex.app46400;

import android.app.Dialog;
import android.content.Intent;

import com.pelmevex.app46400.activity.WebviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainTabActivityTest extends AppTestCase {

    private Dialog noticeOnStart() {
        Dialog before = notice();
        Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // the gold level of an earlier start stays loaded: wait for this start's notice
        waitFor(() -> notice() != null && notice() != before);
        return notice();
    }

    /** The last notice dialog shown (the new-user gift may show beside it). */
    private static Dialog notice() {
        Dialog notice = null;
        // The loop keeps overwriting, so the last BaseDialog in show order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof com.pelmevex.app46400.base.BaseDialog) notice = dialog;
        return notice;
    }

    @Test
    public void pendingNoticesShowOneAtEachGoldLevelLoadByType() {
        login("ajie", "pass3");
        // Each further call starts another main screen and takes the next notice: level-up, task,
        // low gold, then falling rank.
        Dialog levelUp = noticeOnStart();
        assertTrue(texts(levelUp.getWindow().getDecorView()).containsAll(java.util.List.of("LV.4", "社区达人", "当前排名: 第 9 位")));
        levelUp.findViewById(R.id.btn_right).performClick();
        // getNextStartedActivity consumes the intent, so later checks see only newer starts.
        Intent web = shadowOf(application()).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("web/level"));
        // The right button both opens the page and closes the notice.
        assertFalse(levelUp.isShowing());

        Dialog task = noticeOnStart();
        assertTrue(texts(task.getWindow().getDecorView()).containsAll(java.util.List.of("每日签到", "任务完成，获得10金币")));
        assertTrue(texts(noticeOnStart().getWindow().getDecorView()).contains("您的金币不足，快去做任务赚金币吧"));
        Dialog rankLow = noticeOnStart();
        assertTrue(texts(rankLow.getWindow().getDecorView()).contains("您的排名下降了，继续加油"));
        // no url given: the page opens without one
        rankLow.findViewById(R.id.btn_right).performClick();
        assertNull(shadowOf(application()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void loginLoadsGoldLevelWithoutNoticeWhenNoneIsPending() {
        MainTabActivity activity = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        // No gold level is loaded before login.
        assertNull(MyApplication.getInstance().getGoldLevelEntity());
        login("xiaomi", "pass2");
        waitFor(() -> MyApplication.getInstance().getGoldLevelEntity() != null);
        // With nothing pending the reward text is empty, and no notice dialog appears.
        assertEquals("", MyApplication.getInstance().getGoldLevelEntity().getReward_txt());
        assertNull(notice());
    }

    private static android.app.Application application() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
