/*
 * Drives the login screen under Robolectric and checks what a successful login changes elsewhere:
 * the app-wide user id, the home tab's avatar, the side panel's name and where the side-panel
 * header leads. The submit helper fills both fields and then taps the button, so every test goes
 * through the same click path a user would. The last test relies on the logged-in user being read
 * back when the application's onCreate runs again, and on logout leaving nothing to read back on
 * the next start.
 */
package com.pelmevex.app46400.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestCase {

    /**
     * Both fields are set before the click, so the activity reads them at the moment of the tap; a
     * blank value is passed through unchanged to reach the empty-field check.
     */
    private static void submit(LoginActivity activity, String username, String password) {
        ((EditText) activity.findViewById(R.id.et_username)).setText(username);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void sidePanelHeaderLogsInAndThenOpensOwnPage() {
        ActivityController<MainTabActivity> controller = Robolectric.buildActivity(MainTabActivity.class).setup().visible();
        MainTabActivity main = controller.get();
        main.showshawdon();
        frames(main.getWindow().getDecorView(), 1000);
        main.findViewById(R.id.ll_side_header).performClick();
        // The login screen is built from the intent the main activity actually started, so the
        // test fails if the header tap opened some other screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        submit(login, "xiaomi", "pass2");
        // Login completes asynchronously and ends with the screen finishing, so the uid is read
        // only after that point.
        waitFor(login::isFinishing);
        assertEquals(2, MyApplication.getInstance().getUid());
        // LoginEvent reached the home tab, which shows the user's avatar
        assertTrue(((SimpleDraweeView) main.findViewById(R.id.sdv_icon)).getController().toString().contains("face2.png"));
        // The side name is read only after a pause and resume of the main activity, so its refresh
        // on resume is what this covers.
        controller.pause().resume();
        assertEquals("小米粥", ((TextView) main.findViewById(R.id.tv_side_name)).getText().toString());
        // Once logged in, the same header opens the user's own page instead of the login screen,
        // passing the uid as a string extra.
        main.findViewById(R.id.ll_side_header).performClick();
        Intent own = shadowOf(main).getNextStartedActivity();
        assertEquals(PersonHomeActivity.class.getName(), own.getComponent().getClassName());
        assertEquals("2", own.getStringExtra("uid"));
    }

    @Test
    public void emptyFieldIsRefusedAndWrongPasswordShowsTheServersText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        submit(login, "xiaomi", "");
        // The empty-field toast is checked with no wait, which shows the refusal happens on the
        // click itself, before any request.
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());
        submit(login, "xiaomi", "pass3");
        // The wrong-password text arrives from the server asynchronously, so it is waited for;
        // afterwards the app must still be logged out and the screen still open.
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(MyApplication.getInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void loginSurvivesAnAppRestartUntilLogout() {
        login("xiaomi", "pass2");
        String token = MyApplication.getInstance().getUserDataEntity().getLogin_token();
        // the app starts again and reads the stored row back
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(2, MyApplication.getInstance().getUid());
        assertEquals("小米粥", MyApplication.getInstance().getUserDataEntity().getNickname());
        // The token is compared with the value captured before the restart, so the stored row must
        // keep the login token as well as the id and nickname.
        assertEquals(token, MyApplication.getInstance().getUserDataEntity().getLogin_token());
        MyApplication.getInstance().logout();
        // After logout a second onCreate must find no stored user.
        RuntimeEnvironment.getApplication().onCreate();
        assertFalse(MyApplication.getInstance().isLogin());
    }
}
