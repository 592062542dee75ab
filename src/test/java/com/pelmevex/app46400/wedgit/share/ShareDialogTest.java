/*
 * Checks ShareDialog on a bare Robolectric activity. Tapping a platform must hand the title and
 * link to the system share chooser and close the dialog. For a logged-in admin, the manage row
 * must open the admin page for the shared id in WebviewActivity.
 */
package com.pelmevex.app46400.wedgit.share;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.common.AppUrls;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.pelmevex.app46400.activity.Forum.PostActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class ShareDialogTest extends AppTestCase {

    @Test
    public void platformTapHandsTheShareToTheSystemSheet() {
        // A plain Activity, set up and made visible, is enough to host the dialog, and its shadow
        // records the intents read below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ShareDialog dialog = new ShareDialog(activity);
        dialog.showDialog("301", "周末拍的花", "http://example.com/p/301", "花", "", 0);
        // With last argument 0 and nobody logged in, the manage row stays hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.ll_manager).getVisibility());
        click(dialog.getWindow().getDecorView(), "QQ");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text is the title, one space, then the link; the fourth and fifth arguments do not
        // appear in it.
        assertEquals("周末拍的花 http://example.com/p/301", share.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void adminGetsTheManageRowOfAPai() {
        // Logged in before the dialog is built, so showDialog sees the admin.
        login("admin", "pass1");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ShareDialog dialog = new ShareDialog(activity);
        dialog.showDialog("301", "周末拍的花", "http://example.com/p/301", "花", "", 1);
        dialog.findViewById(R.id.ll_manager).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), intent.getComponent().getClassName());
        // The id goes on AppUrls.ADMIN_SIDE as a query parameter, so id "301" gives ADMIN_SIDE +
        // "?id=301".
        assertEquals(AppUrls.ADMIN_SIDE + "?id=301", intent.getStringExtra("url"));
    }
}
