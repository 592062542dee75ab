/*
 * Drives the chat screens through their real entry points against the stub server and the chat
 * SDK's in-memory state. The screens covered are the contact list with its letter index and
 * search, a conversation with send, copy and clear, the detail page, the blacklist switch, the
 * @-message list and incoming calls. fromSidePanel and open start each screen from the intent the
 * previous screen actually sent, checking its target class first. conversation reads the SDK's
 * conversation for a uid, so tests can seed or inspect messages directly.
 */
package com.pelmevex.app46400.activity.Chat;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.ReportActivity;
import com.pelmevex.app46400.fragment.HomeFragmentTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatScreensTest extends AppTestCase {

    /** The side panel row's screen, started with the intent the main screen sends. */
    public static <T extends Activity> T fromSidePanel(int row, Class<T> screen) {
        // A fresh main screen is built for each call. Clicking the side panel row only records the
        // started intent, which open then builds.
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        main.findViewById(row).performClick();
        return open(screen, shadowOf(main).getNextStartedActivity());
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // visible attaches the window, so views get real sizes.
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static void touch(View view, int action, float y) {
        // Touches five pixels from the right edge, where the index bar sits. The down time of 0 is
        // only passed through.
        view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, view.getWidth() - 5, y, 0));
    }

    @Test
    public void contactsByLetterWithIndexSearchThenChatAndItsDetails() {
        login("haohao", "pass12");
        ChatContactsActivity contacts = fromSidePanel(R.id.tv_side_contacts, ChatContactsActivity.class);
        ListView list = contacts.findViewById(R.id.listview);
        // The list has 19 rows once the contact list reply has arrived.
        waitFor(() -> list.getCount() == 19);
        assertEquals(List.of("社区客服", "我的粉丝", "A", "阿杰", "C", "橙子"), texts(list).subList(1, 7));
        // the index bar: D is the 5th of "↑A..Z~"; held, it stops pull-to-refresh
        SwipeRefreshLayout refresh = contacts.findViewById(R.id.swiperefreshlayout);
        // 4.5 of 28 heights is the middle of the fifth of the 28 index entries.
        touch(list, MotionEvent.ACTION_DOWN, list.getHeight() * 4.5f / 28);
        assertFalse(refresh.isEnabled());
        touch(list, MotionEvent.ACTION_UP, list.getHeight() * 4.5f / 28);
        assertTrue(refresh.isEnabled());
        // Releasing re-enables refresh and leaves the list selected at position 5.
        assertEquals(5, list.getSelectedItemPosition());
        // search by nickname -> profile
        list.getChildAt(0).findViewById(R.id.rl_searchbar).performClick();
        ((EditText) contacts.findViewById(R.id.edit_contacts_name)).setText("姗");
        RecyclerView found = contacts.findViewById(R.id.recyclerView);
        // Laid out by hand so the result list creates its child views.
        found.layout(0, 0, 720, 600);
        assertEquals(List.of("姗姗"), texts(found));
        found.getChildAt(0).performClick();
        // The profile is started with the contact's uid as a string extra.
        assertEquals("11", shadowOf(contacts).getNextStartedActivity().getStringExtra("uid"));
        contacts.onBackPressed();
        // a contact -> chat: send, copy, clear through the menu, then details
        list.setSelection(0);
        idle();
        list.getChildAt(2).performClick();
        ChatActivity chat = open(ChatActivity.class, shadowOf(contacts).getNextStartedActivity());
        ((EditText) chat.findViewById(R.id.et_content)).setText("你好");
        chat.findViewById(R.id.btn_send).performClick();
        ListView messages = chat.findViewById(R.id.lv_message);
        idle();
        // The title bar's texts come first, then the sent message.
        assertEquals(List.of("返回", "阿杰", "详情", "更多", "你好"), texts(chat.getWindow().getDecorView()).subList(0, 5));
        messages.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("你好", clip.getPrimaryClip().getItemAt(0).getText().toString());
        chat.findViewById(R.id.tv_menu).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_clear_msg).performClick();
        // Clearing from the menu empties both the SDK conversation and the shown list.
        assertTrue(conversation("3").getAllMessages().isEmpty());
        assertEquals(0, messages.getCount());
        chat.findViewById(R.id.tv_detail).performClick();
        Intent toDetail = shadowOf(chat).getNextStartedActivity();
        assertTrue(toDetail.getStringExtra("headimg").endsWith("img/face3.png"));
        ChatDetailActivity detail = open(ChatDetailActivity.class, toDetail);
        // Each row's first child has a width, so the rows are laid out and shown.
        for (int row : new int[]{R.id.rel_home, R.id.rel_jubao, R.id.rel_black, R.id.rel_clear}) {
            assertTrue(((android.view.ViewGroup) detail.findViewById(row)).getChildAt(0).getWidth() > 0);
        }
        detail.findViewById(R.id.rel_home).performClick();
        assertEquals("3", shadowOf(detail).getNextStartedActivity().getStringExtra("uid"));
        detail.findViewById(R.id.rel_jubao).performClick();
        Intent report = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen takes the uid as an int extra, unlike the profile's string uid.
        assertEquals(3, report.getIntExtra("user_id", 0));
        // A message is added straight into the SDK so the clear confirmation has something to
        // remove.
        conversation("3").addMessage(EMMessage.createReceiveMessage(EMMessage.Type.TXT));
        detail.findViewById(R.id.rel_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(conversation("3").getAllMessages().isEmpty());
    }

    private static EMConversation conversation(String uid) {
        return EMChatManager.getInstance().getConversationByType(uid, EMConversation.EMConversationType.Chat);
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static Intent chatIntent(Class<?> screen, String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("uid", uid).putExtra("nickname", "阿杰");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void contactsWithoutFixedEntriesKeepTheSearchBarAndEveryContact() throws Exception {
        whileServed(contacts -> call -> {
            // Wraps the real contacts reply and replaces its fixed entries with an empty array,
            // keeping every other field.
            java.util.Map<String, Object> reply = (java.util.Map<String, Object>) contacts.handle(call);
            ((com.google.gson.JsonObject) reply.get("data")).add("fixed", new com.google.gson.JsonArray());
            return reply;
        }, () -> {
            login("haohao", "pass12");
            ListView list = fromSidePanel(R.id.tv_side_contacts, ChatContactsActivity.class).findViewById(R.id.listview);
            waitFor(() -> list.getCount() == 19);
            // Without fixed entries the search row comes first and the letter sections follow
            // directly.
            assertEquals(List.of("搜索", "A", "阿杰", "C", "橙子"), texts(list).subList(0, 5));
        }, "chat/contacts");
    }

    @Test
    public void emptyMessageIsRefused() {
        ChatActivity chat = open(ChatActivity.class, chatIntent(ChatActivity.class, "3"));
        ((EditText) chat.findViewById(R.id.et_content)).setText("  ");
        chat.findViewById(R.id.btn_send).performClick();
        assertEquals("不能发送空白消息", ShadowToast.getTextOfLatestToast());
        assertTrue(conversation("3").getAllMessages().isEmpty());
    }

    @Test
    public void blacklistSwitchGoesBothWaysOnServerAndSdkButNotForTheAdmin() {
        login("haohao", "pass12");
        // Two rounds: the first turns the blacklist on for uid 3 and the second turns it off. Each
        // round is checked on the server and in the SDK.
        for (String after : new String[]{"[3]", "[]"}) {
            ChatDetailActivity detail = open(ChatDetailActivity.class, chatIntent(ChatDetailActivity.class, "3"));
            View on = detail.findViewById(R.id.imv_open);
            // the switch starts from the SDK's blacklist
            boolean wasOn = on.getVisibility() == View.VISIBLE;
            // The switch shows as on only in the second round, after the first has added the uid.
            assertEquals(after.equals("[]"), wasOn);
            detail.findViewById(R.id.rel_black).performClick();
            waitFor(() -> (on.getVisibility() == View.VISIBLE) != wasOn);
            // The server stores the blacklist under key 12, the logged-in account.
            assertEquals(after, server.seed("chat").getAsJsonObject("blacklist").get("12").toString());
            assertEquals(after, EMContactManager.getInstance().getBlackListUsernames().toString());
        }
        // For uid 1 the blacklist and clear rows are hidden entirely.
        ChatDetailActivity detail = open(ChatDetailActivity.class, chatIntent(ChatDetailActivity.class, "1"));
        assertEquals(View.GONE, detail.findViewById(R.id.rel_black).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.rel_clear).getVisibility());
    }

    @Test
    public void atMessagesMarkReadPageAndAfterAClearALaterRefreshShowsItsRows() {
        login("haohao", "pass12");
        EMConversation atme = conversation("atme");
        // An unread message in the atme conversation must be marked read just by opening the
        // screen.
        atme.addMessage(EMMessage.createReceiveMessage(EMMessage.Type.TXT));
        MessageAtActivity activity = fromSidePanel(R.id.tv_side_at, MessageAtActivity.class);
        assertEquals(0, atme.getUnreadMsgCount());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // 11 items after the first page and 16 after one fling loads the next; then the last fling
        // shows the end row.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        fling(list);
        waitFor(() -> texts(list).containsAll(List.of("@浩浩 一起去爬山吧", "已经到底了")));
        activity.findViewById(R.id.rl_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("暂无内容"));
        // The clear also removes every @ addressed to uid 12 on the server.
        assertTrue(server.list("chat", "atme").stream().noneMatch(at -> at.get("to").getAsInt() == 12));
        // a new @ arrives on the server; the refresh shows it instead of the empty view
        server.seed("chat").getAsJsonArray("atme").add(com.google.gson.JsonParser.parseString(
                "{id:17,to:12,from:3,content:'@浩浩 在吗',time:''}"));
        pullToRefresh(activity.findViewById(R.id.swiperefreshlayout));
        // The refresh must leave the empty state, not just reload the data behind it.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(texts(root).contains("暂无内容"));
        assertTrue(texts(root).contains("@浩浩 在吗"));
    }

    @Test
    public void incomingCallOpensTheCallerScreenAndAFailedLookupShowsTheServerText() {
        login("haohao", "pass12");
        android.app.Application app = RuntimeEnvironment.getApplication();
        String action = EMChatManager.getInstance().getIncomingCallBroadcastAction();
        app.sendBroadcast(new Intent(action).putExtra("from", "3").putExtra("type", "video"));
        // The caller lookup is answered asynchronously, so the test waits for the started screen.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        VideoCallActivity call = open(VideoCallActivity.class, shadowOf(app).getNextStartedActivity());
        assertEquals(List.of("视频来电", "阿杰", "挂断"), texts(call.findViewById(R.id.btn_hangup).getRootView()));
        call.findViewById(R.id.btn_hangup).performClick();
        assertTrue(call.isFinishing());
        // A caller the server does not know gets the server's text as a toast and no screen.
        app.sendBroadcast(new Intent(action).putExtra("from", "99").putExtra("type", "voice"));
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity returns null because the first call's intent was already
        // consumed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
