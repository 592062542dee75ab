/*
 * Tests the profile screen, which is built from an intent carrying a uid string: its header, its
 * info and dynamics tabs, the follow and remark actions, and, on the user's own page, the avatar
 * and cover changes. page builds that intent, and open shows the activity and waits until the
 * nickname has text; text and image read a view's text or its drawee controller's string. Catcher
 * records follow events posted on the app bus, and Media serves the photo picker a single picture.
 * Each change is confirmed on screen and again in the stored user row or the stub server's seed
 * data.
 */
package com.pelmevex.app46400.activity.My;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.activeandroid.query.Select;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.activity.Chat.ChatActivity;
import com.pelmevex.app46400.activity.photo.PhotoActivity;
import com.pelmevex.app46400.entity.UserDataEntity;
import com.pelmevex.app46400.event.FollowUserEvent;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.fragment.person.DynamicListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonHomeActivityTest extends AppTestCase {

    static PersonHomeActivity open(Intent intent) {
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().visible().get();
        // The nickname stays empty until the profile has loaded, so the assertions that follow run
        // against loaded data.
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_nickname)).length() > 0);
        return activity;
    }

    static Intent page(String uid) {
        return new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class).putExtra("uid", uid);
    }

    static String text(PersonHomeActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String image(PersonHomeActivity activity, int id) {
        // The controller's string form is matched by substring, which these tests use to see which
        // image URI or resource id was set.
        return ((SimpleDraweeView) activity.findViewById(id)).getController().toString();
    }

    @Test
    public void profileShowsHeaderDataTabAndPagesDynamicsByCursor() throws Exception {
        // a finger on the screen, as on a phone: no row is selected by the list's own moves
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        PersonHomeActivity activity = open(page("12"));
        assertEquals("浩浩", text(activity, R.id.tv_nickname));
        assertEquals("关注", text(activity, R.id.tv_follow));
        // The cover for uid 12 comes from a local mipmap resource, so its id appears in the image
        // URI after a slash.
        assertTrue(image(activity, R.id.sdv_cover).contains("/" + R.mipmap.bg_12));
        // The frames let the view pager lay out the info tab before its texts are collected.
        frames(activity.getWindow().getDecorView(), 100);
        assertTrue(texts(activity.findViewById(R.id.viewpager)).containsAll(java.util.Arrays.asList("男", "1991-03-11", "LV.6 社区元老")));
        activity.findViewById(R.id.tv_tab_dynamic).performClick();
        ListView list = dynamicList(activity);
        // placeholder + first page of 20 + footer, loaded by the host
        waitFor(() -> list.getCount() == 22);
        // the rows are laid out before the fling
        frames(activity.getWindow().getDecorView(), 100);
        com.pelmevex.app46400.server.StubServer.stop();
        // A large fling velocity carries the list to its end, so it asks for page 2, which fails
        // because the server is stopped; the 3000 ms of frames let the fling run out.
        list.fling(50000);
        frames(activity.getWindow().getDecorView(), 3000);
        // the failed page 2 offers a retry at the footer
        waitFor(() -> texts(list).contains("加载失败，点击重试"));
        startServer();
        list.findViewById(R.id.tv_footer_again).performClick();
        // page 2 starts after the cursor (tid of the last thread shown): only the oldest thread is left
        waitFor(() -> list.getCount() == 23);
        // the header went up with the list
        assertTrue(activity.findViewById(R.id.ll_header).getTranslationY() < 0);
        // Position 22 is the footer (placeholder at 0, threads at 1 to 21, footer at 22), and
        // selecting it lays it out so its end-of-list text can be read.
        list.setSelection(22);
        frames(activity.getWindow().getDecorView(), 100);
        assertTrue(texts(list).contains("已经到底了"));
        // The second-to-last child is the last thread row, just above the footer; its tid 211 is
        // what the post screen receives.
        list.getChildAt(list.getChildCount() - 2).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PostActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("211", next.getStringExtra("tid"));
    }

    /**
     * Records every FollowUserEvent delivered while it is registered, in order of arrival, so the
     * follow and the unfollow can be checked separately.
     */
    public static class Catcher {
        final List<FollowUserEvent> events = new ArrayList<>();

        public void onEvent(FollowUserEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aFailedDynamicsLoadLandingAfterTheProfileIsLeftIsDroppedQuietly() throws Exception {
        // The dynamics request answers late with an HTML body, so its failure lands only after the
        // activity has been paused, stopped and destroyed; finishRequests lets it land, and the
        // test passes as long as nothing is thrown.
        whileServed(dynamics -> late(300, call -> "<html>"), () -> {
            Robolectric.buildActivity(PersonHomeActivity.class, page("2")).setup().pause().stop().destroy();
            finishRequests();
        }, "user/forum-list");
    }

    @Test
    public void followTogglesOnTheServerAndReportsBackToTheActiveList() {
        login("xiaomi", "pass2");
        Catcher catcher = new Catcher();
        MyApplication.getBus().register(catcher);
        // The position and enterFrom24Active extras reappear in the posted events, as the checks
        // on the first event show.
        PersonHomeActivity activity = open(page("12").putExtra("position", 3).putExtra("enterFrom24Active", true));
        activity.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> text(activity, R.id.tv_follow).equals("已关注"));
        // A second, freshly loaded page also shows the followed state, so the follow was saved on
        // the server and not only on the button.
        assertEquals("已关注", text(open(page("12")), R.id.tv_follow));
        activity.findViewById(R.id.tv_follow).performClick();
        waitFor(() -> text(activity, R.id.tv_follow).equals("关注"));
        // One event per toggle: the follow reports isFollow 1 and the unfollow reports 0.
        assertEquals(2, catcher.events.size());
        assertEquals(3, catcher.events.get(0).getPosition());
        assertTrue(catcher.events.get(0).isEnterFrom24Active());
        assertEquals(1, catcher.events.get(0).isFollow());
        assertEquals(0, catcher.events.get(1).isFollow());
        MyApplication.getBus().unregister(catcher);
    }

    @Test
    public void moreSetsARemarkOnTheServerAndChatOpensTheConversation() {
        login("xiaomi", "pass2");
        PersonHomeActivity activity = open(page("12"));
        activity.findViewById(R.id.tv_more).performClick();
        // The more menu is a dialog, and its remark button opens a second dialog, so
        // getLatestDialog is read again to reach the edit field.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_set_nick_name).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.edit_remark)).setText("邻居浩浩");
        remark.findViewById(R.id.btn_confirm).performClick();
        waitFor(() -> text(activity, R.id.tv_nickname).equals("邻居浩浩"));
        // A freshly loaded page shows the remark in place of the nickname, so the remark was saved
        // on the server.
        assertEquals("邻居浩浩", text(open(page("12")), R.id.tv_nickname));
        activity.findViewById(R.id.tv_chat).performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("12", chat.getStringExtra("uid"));
        // The chat intent also carries the avatar file name of the user being viewed.
        assertTrue(chat.getStringExtra("headimagename").endsWith("face12.png"));
    }

    /** The device's pictures: one file. */
    public static class Media extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates can read the path the test sets
         * before registering it.
         */
        static String path;

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            // The row holds a single value, so the query must ask for exactly one column;
            // MatrixCursor rejects a row whose length differs from the column count.
            MatrixCursor cursor = new MatrixCursor(columns);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Writes change nothing and report no result; the picker's path through this provider is
         * the query above.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void ownAvatarIsPickedFromTheAlbumUploadedAndShown() throws Exception {
        login("xiaomi", "pass2");
        File picture = File.createTempFile("photo", ".png");
        // Three bytes make a non-empty file that the upload can read.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        Media.path = picture.getPath();
        // Registered under the authority "media", so queries to that authority reach this
        // provider.
        Robolectric.setupContentProvider(Media.class, "media");
        PersonHomeActivity activity = open(page("2"));
        // On the user's own page the follow button is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_follow).getVisibility());
        activity.findViewById(R.id.sdv_avatar).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_open_photo_gallery).performClick();
        // The album is started for a result, and the same intent is used both to build the picker
        // and to hand the result back.
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoActivity photos = Robolectric.buildActivity(PhotoActivity.class, album).setup().visible().get();
        RecyclerView grid = photos.findViewById(R.id.recyclerView);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        photos.findViewById(R.id.tv_complete).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
        // Robolectric does not pass a finished activity's result to the activity that started it,
        // so the result is delivered by hand.
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, null);
        // The test waits until the upload completes and the avatar view shows the new image name.
        waitFor(() -> image(activity, R.id.sdv_avatar).contains("avatar2_"));
        // kept in the stored user row
        assertTrue(new Select().from(UserDataEntity.class).executeSingle().getFaceurl().contains("avatar2_"));
    }

    @Test
    public void ownCoverIsChosenAppliedSavedAndRedrawn() {
        login("xiaomi", "pass2");
        PersonHomeActivity activity = open(page("2"));
        activity.findViewById(R.id.sdv_cover).performClick();
        PersonBgActivity grid = Robolectric.buildActivity(PersonBgActivity.class, shadowOf(activity).getNextStartedActivity()).setup().visible().get();
        RecyclerView list = grid.findViewById(R.id.recyclerView);
        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        PersonBgChangeActivity change = Robolectric.buildActivity(PersonBgChangeActivity.class, shadowOf(grid).getNextStartedActivity()).setup().visible().get();
        // The grid position is zero-based while the title counts from one, so position 4 shows as
        // 5 of 12 covers.
        assertEquals("5/12", ((TextView) change.findViewById(R.id.tv_title)).getText().toString());
        // paged to the last cover and back, only the first page and the three beside it are there
        android.support.v4.view.ViewPager pager = change.findViewById(R.id.viewpager);
        pager.setCurrentItem(11, false);
        pager.setCurrentItem(0, false);
        // Four children rather than twelve show that pages far from the current one were dropped
        // after the jump back.
        assertEquals(4, pager.getChildCount());
        // A smooth scroll to page 4 selects the cover tapped in the grid, which rl_change then
        // applies as bg_5.
        pager.setCurrentItem(4);
        change.findViewById(R.id.rl_change).performClick();
        waitFor(change::isFinishing);
        assertTrue(image(activity, R.id.sdv_cover).contains("/" + R.mipmap.bg_5));
        assertEquals(5, new Select().from(UserDataEntity.class).executeSingle().getCover());
        // Concatenating with "" gives the JsonElement's JSON text, so a numeric 5 prints as 5
        // while a string value would print with quotes.
        assertEquals("5", "" + server.seed("user").getAsJsonArray("users").get(1).getAsJsonObject().get("cover"));
    }

    static ListView dynamicList(PersonHomeActivity activity) {
        // The dynamics list lives inside its fragment's view, so the support fragments are scanned
        // for it; the AssertionError makes a missing tab fail with a clear message.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DynamicListFragment) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError("no dynamic tab");
    }
}
