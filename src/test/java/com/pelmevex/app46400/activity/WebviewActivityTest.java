/*
 * Opens the web-view screen with a url extra and checks that this url reaches the underlying
 * Android WebView. It then works the more-menu: copy puts the url on the clipboard and shows a
 * toast, refresh reloads once and closes the menu, and cancel closes it.
 */
package com.pelmevex.app46400.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.common.AppUrls;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class WebviewActivityTest extends AppTestCase {

    @Test
    public void showsTheUrlAndItsMenuCopiesRefreshesAndCancels() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, WebviewActivity.class).putExtra("url", AppUrls.BASE_URL + "web/news");
        WebviewActivity activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().visible().get();
        // The SDK WebView wraps a platform view, so getView is cast to android.webkit.WebView.
        // Robolectric's shadow of that view can then report the last loaded url and the reload
        // count.
        ShadowWebView web = shadowOf((android.webkit.WebView) ((WebView) activity.findViewById(R.id.webview)).getView());
        assertEquals(AppUrls.BASE_URL + "web/news", web.getLastLoadedUrl());

        activity.findViewById(R.id.tv_more).performClick();
        // Later taps on tv_more are expected to reopen this same dialog instance, so the refresh
        // and cancel clicks go through this one reference.
        Dialog menu = ShadowDialog.getLatestDialog();
        menu.findViewById(R.id.ll_copy_url).performClick();
        assertEquals(AppUrls.BASE_URL + "web/news", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        assertEquals("拷贝链接成功", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.tv_more).performClick();
        menu.findViewById(R.id.ll_refresh).performClick();
        // Exactly one reload is expected; a second refresh path or a reload on reopening the menu
        // would make the count 2.
        assertEquals(1, web.getReloadInvocations());
        assertFalse(menu.isShowing());

        activity.findViewById(R.id.tv_more).performClick();
        menu.findViewById(R.id.btn_cancel).performClick();
        // Cancel's dismissal is checked only after the main looper runs its pending work, whereas
        // refresh's dismissal is checked at once.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(menu.isShowing());
    }
}
