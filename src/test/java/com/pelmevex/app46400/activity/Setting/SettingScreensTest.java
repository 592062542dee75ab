/*
 * Tests the settings screens, which are opened through the chat tests' fromSidePanel and open
 * helpers. It covers the settings menu before and after login and the logout confirmation,
 * notification switches kept across an application onCreate, and the chat settings' speaker
 * switch, list reload on login and bus cleanup on destroy. It also covers the reward title with
 * its default for blank input, and blacklist paging with removal from both the server and the chat
 * SDK. The intent helper builds a plain intent with no extras.
 */
package com.pelmevex.app46400.activity.Setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.My.BlackListActivity;
import com.pelmevex.app46400.easemob.EaseHXSDKModel;
import com.pelmevex.app46400.easemob.applib.controller.HXSDKHelper;
import com.pelmevex.app46400.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.pelmevex.app46400.activity.Chat.ChatScreensTest.fromSidePanel;
import static com.pelmevex.app46400.activity.Chat.ChatScreensTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingScreensTest extends AppTestCase {

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void settingRowsOpenTheirScreensAndLogoutAsksFirst() {
        SettingActivity settings = fromSidePanel(R.id.tv_side_setting, SettingActivity.class);
        // Before login the screen's texts must be exactly these four, so the logged-in rows and
        // the logout row show no text.
        assertEquals(java.util.Arrays.asList("返回", "设置", "通知设置", "聊天设置"), texts(settings.getWindow().getDecorView()));
        login("xiaomi", "pass2");
        // The screen is opened again after login so that it is built in the logged-in state.
        settings = fromSidePanel(R.id.tv_side_setting, SettingActivity.class);
        int[] rows = {R.id.tv_setting_notification, R.id.tv_setting_emchat, R.id.tv_setting_reward, R.id.tv_setting_blacklist};
        Class<?>[] screens = {SettingNotificationActivity.class, SettingEMChatActivity.class, SettingRewardActivity.class, BlackListActivity.class};
        // Rows and screens are paired by index, so the two arrays must stay the same length and in
        // the same order.
        for (int i = 0; i < rows.length; i++) {
            settings.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
        settings.findViewById(R.id.tv_setting_logout).performClick();
        // Logout goes through a confirmation dialog; its confirm button logs out and finishes the
        // settings screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        assertFalse(MyApplication.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void notificationSettingsSurviveARestart() {
        SettingNotificationActivity screen = open(SettingNotificationActivity.class, intent(SettingNotificationActivity.class));
        // The sound switch starts on, and one tap turns it off.
        screen.findViewById(R.id.setting_umeng_sound_togglebutton).performClick();
        assertFalse(MyApplication.getInstance().isNotificaitonSoundEnable());
        RuntimeEnvironment.getApplication().onCreate();
        screen = open(SettingNotificationActivity.class, intent(SettingNotificationActivity.class));
        // it shows off: a tap turns it on again
        screen.findViewById(R.id.setting_umeng_sound_togglebutton).performClick();
        assertTrue(MyApplication.getInstance().isNotificaitonSoundEnable());
        // Vibration was never tapped, so it must still be on after the restart.
        assertTrue(MyApplication.getInstance().isNotificaitonVibrateEnable());
    }

    @Test
    public void speakerSwitchAndAListReloadedOnLoginWithoutDoublingThenUnregistered() {
        ActivityController<SettingEMChatActivity> controller = Robolectric.buildActivity(SettingEMChatActivity.class).setup();
        SettingEMChatActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_emchat);
        // Three items before login and four after; waiting for exactly 4 checks that the reload
        // replaces the old items instead of appending to them.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        screen.findViewById(R.id.setting_easemob_msg_speaker_togglebutton).performClick();
        assertFalse(((EaseHXSDKModel) HXSDKHelper.getInstance().getModel()).getSettingMsgSpeaker());
        // The speaker setting is switched off in both the app's model and the SDK's chat options.
        assertFalse(EMChatManager.getInstance().getChatOptions().getUseSpeaker());
        login("xiaomi", "pass2");
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        controller.destroy();
        // Destroying the screen must remove it from the bus, so later events do not reach it.
        assertFalse(MyApplication.getBus().isRegistered(screen));
    }

    @Test
    public void rewardTitleIsSavedAndBlankSavesTheDefault() {
        login("qingtian", "pass5");
        // Building the main activity loads the gold level entity that the reward screen reads, and
        // the test waits for it before opening that screen.
        Robolectric.buildActivity(MainTabActivity.class).setup();
        waitFor(() -> MyApplication.getInstance().getGoldLevelEntity() != null);
        SettingRewardActivity screen = open(SettingRewardActivity.class, intent(SettingRewardActivity.class));
        EditText title = screen.findViewById(R.id.reward_content);
        assertEquals("谢谢打赏", title.getText().toString());
        // A single space counts as blank, so the default title is saved, both in the app's entity
        // and on the server under level 5.
        title.setText(" ");
        screen.findViewById(R.id.rl_right).performClick();
        waitFor(screen::isFinishing);
        assertEquals("感谢您的打赏", MyApplication.getInstance().getGoldLevelEntity().getReward_txt());
        assertEquals("感谢您的打赏", server.seed("gold").getAsJsonObject("levels").getAsJsonObject("5").get("reward_txt").getAsString());
    }

    @Test
    public void blacklistShowsEveryRowOfTheNextPageAndRemovesFromServerAndSdk() throws Exception {
        login("xiaomi", "pass2");
        // User 3 is put on the SDK's blacklist so that the removal can also be checked against the
        // SDK.
        EMContactManager.getInstance().addUserToBlackList("3", false);
        BlackListActivity screen = open(BlackListActivity.class, intent(BlackListActivity.class));
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // Nine items are 8 rows plus the footer.
        waitFor(() -> list.getAdapter().getItemCount() == 9);
        // the list is told of every row the next page inserts
        int[] told = {9};
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told[0] += count;
            }
        });
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Reaching 11 shows that the new page was announced as range inserts of 2 rows; a full
        // data-set change would leave the count at 9.
        assertEquals(11, told[0]);
        // A second fling reaches the end of the list, so the footer shows its end-of-list text.
        fling(list);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("姗姗", "浩浩", "已经到底了")));
        list.scrollToPosition(0);
        // After scrolling to the top, idling the main looper lets the first row get a view holder
        // before it is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_remove).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        // The removal must reach both the server's blacklist for uid 2 and the SDK's list.
        assertFalse(server.seed("chat").getAsJsonObject("blacklist").get("2").toString().contains("3,"));
        assertTrue(EMContactManager.getInstance().getBlackListUsernames().isEmpty());
    }
}
