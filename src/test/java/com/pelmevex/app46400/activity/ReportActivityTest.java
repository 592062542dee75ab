/*
 * Tests the report screen, which is started with user, belong type, belong id and extend id
 * extras. A reason submitted while logged in is sent and stored, a success toast is shown and the
 * screen closes. A blank reason is refused without a request, and a reason sent without a login
 * gets the server's text and stores nothing. The stored reports are read back from the stub
 * server's seed data.
 */
package com.pelmevex.app46400.activity;

import android.content.Intent;
import android.widget.EditText;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReportActivityTest extends AppTestCase {

    private static ReportActivity start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class)
                .putExtra(ReportActivity.USER_ID, 6).putExtra(ReportActivity.BELONG_TYPE, 1)
                .putExtra(ReportActivity.BELONG_ID, 203).putExtra(ReportActivity.EXTEND_ID, 2031);
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().visible().get();
    }

    @Test
    public void reportIsStoredAndTheScreenCloses() {
        login("xiaomi", "pass2");
        ReportActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_report_reason)).setText("广告");
        activity.findViewById(R.id.rl_commit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.report_success_tip), ShadowToast.getTextOfLatestToast());
        // The stored row records the reporter as the logged-in uid 2, as a number, while the int
        // extras from the intent appear as strings.
        assertEquals("[{\"reporter\":2,\"user_id\":\"6\",\"reason\":\"广告\",\"belong_type\":\"1\",\"type\":\"0\",\"belong_id\":\"203\",\"extend_id\":\"2031\"}]",
                server.seed("post").getAsJsonArray("reports").toString());
    }

    @Test
    public void emptyReasonIsRefusedAndTheServerTextIsShown() {
        ReportActivity activity = start();
        ((EditText) activity.findViewById(R.id.edit_report_reason)).setText("  ");
        activity.findViewById(R.id.rl_commit).performClick();
        assertEquals("请输入举报原因，举报原因不能为空！", ShadowToast.getTextOfLatestToast());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.edit_report_reason)).setText("广告");
        activity.findViewById(R.id.rl_commit).performClick();
        // Without a login the request still goes out, the server refuses it and its text is shown,
        // and the screen stays open.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertTrue(server.seed("post").getAsJsonArray("reports").isEmpty());
    }
}
