/*
 * Robolectric tests that drive the forum screens with taps, as a user would: home search, a
 * forum's thread list reached from the 48-hour list, the all-forums picker, the publish screen
 * with its photo picker, and the forum message list. Each test starts a screen, taps, and follows
 * the started intents with open() and next(). It checks what each list shows against the stub
 * server's data read through server.list. waitFor polls until an asynchronous load has landed.
 * Tests share the app-wide photo selection in MyApplication, the login state and the StubServer,
 * which some tests stop and then restart.
 */
package com.pelmevex.app46400.activity.Forum;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.Forum.adapter.ParentForumAdapter;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.activity.photo.PhotoActivity;
import com.pelmevex.app46400.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app46400.entity.forum.ResultAllForumEntity;
import com.pelmevex.app46400.fragment.HomeFragmentTest;
import com.pelmevex.app46400.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Forum search, a forum's threads, all forums, publishing and forum messages. */
public class ForumScreensTest extends AppTestCase {

    /**
     * Lays out the list at a fixed 720 by 20000 pixels so that the rows the tests look at get
     * attached child views; without it getChildAt and findViewHolderForAdapterPosition return
     * null. Callers call it again after the data changes, because new rows only get views on a new
     * layout pass.
     */
    private static RecyclerView rows(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        return list;
    }

    /**
     * Fails the test if the intent names another class, then creates, starts, resumes and shows
     * the screen with that very intent, so its extras reach the screen as the app sent them.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    /**
     * Pops the next activity start recorded for this screen. Each call takes one start from the
     * queue, so calls must follow the order of the taps that caused them.
     */
    private static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A forum's list as the 48-hour list's forum name opens it (its first row is in 本地生活, fid 11). */
    private ForumListActivity forumFromHotList() {
        Forum_48HotActivity hot = Robolectric.buildActivity(Forum_48HotActivity.class).setup().visible().get();
        // More than one item means the first page has arrived, since the count includes a footer
        // row even when the list is empty.
        waitFor(() -> hot.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() > 1);
        rows(hot, R.id.recyclerView).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_forum).performClick();
        ForumListActivity list = open(ForumListActivity.class, next(hot, ForumListActivity.class));
        // Eleven items is the first page plus the footer row that every count here includes
        // (compare found + 1 in the search test).
        waitFor(() -> rows(list, R.id.recyclerView).getAdapter().getItemCount() == 11);
        return list;
    }

    /**
     * The subjects of the stub server's threads in forum fid, newest dateline first, which is the
     * order the thread list is expected to show; element 0 is what row 0 shows.
     */
    private List<String> subjects(int fid) {
        return server.list("forum", "threads").stream().filter(t -> t.get("fid").getAsInt() == fid)
                .sorted((a, b) -> b.get("dateline").getAsInt() - a.get("dateline").getAsInt())
                .map(t -> t.get("subject").getAsString()).collect(Collectors.toList());
    }

    @Test
    public void homeSearchRefusesEmptyKeywordFindsSubjectsAndShowsEmptyView() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        main.findViewById(R.id.imv_search).performClick();
        ForumSearchActivity search = open(ForumSearchActivity.class, next(main, ForumSearchActivity.class));
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        // No adapter is set until a search is really sent, so a null adapter proves that the empty
        // keyword sent nothing.
        assertNull(search.<RecyclerView>findViewById(R.id.recyclerView).getAdapter());
        search.<EditText>findViewById(R.id.et_keyword).setText("装修");
        search.findViewById(R.id.tv_search).performClick();
        waitFor(() -> search.<RecyclerView>findViewById(R.id.recyclerView).getAdapter() != null);
        long found = server.list("forum", "threads").stream().filter(t -> t.get("subject").getAsString().contains("装修")).count();
        RecyclerView list = rows(search, R.id.recyclerView);
        // Every thread whose subject contains the keyword, plus the footer row.
        assertEquals(found + 1, list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("求推荐靠谱的装修公司"));
        list.getChildAt(0).performClick();
        assertEquals("207", next(search, PostActivity.class).getStringExtra("tid"));
        search.<EditText>findViewById(R.id.et_keyword).setText("没有这样的帖子");
        search.findViewById(R.id.tv_search).performClick();
        // A keyword that no subject contains gives no rows, and the empty text appears somewhere
        // in the window.
        waitFor(() -> texts(search.getWindow().getDecorView()).contains("没有找到相关的帖子"));
    }

    @Test
    public void forumListFromHotListPagesRefreshesAndOpensThreadsAndPublish() {
        ForumListActivity forum = forumFromHotList();
        assertEquals("本地生活", forum.<TextView>findViewById(R.id.tv_title).getText().toString());
        RecyclerView list = rows(forum, R.id.recyclerView);
        // Row 0 shows the newest thread of forum 11, which the tap below opens as tid 201.
        assertTrue(texts(list.getChildAt(0)).contains(subjects(11).get(0)));
        list.getChildAt(0).performClick();
        assertEquals("201", next(forum, PostActivity.class).getStringExtra("tid"));
        // Scrolling to the end asks for the next page; the count then grows to every thread of the
        // forum plus the footer, and the footer reads the end text.
        fling(list);
        waitFor(() -> list.getAdapter().getItemCount() == subjects(11).size() + 1);
        assertTrue(texts(rows(forum, R.id.recyclerView)).contains("已经到底了"));
        // Pulling to refresh drops the later pages and shows the first page of 11 items again.
        pullToRefresh(forum.findViewById(R.id.swiperefreshlayout));
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // Logged out, the publish button opens login instead; once logged in, the same button
        // opens publishing with the forum's fid passed as the string "11".
        forum.findViewById(R.id.imv_publish).performClick();
        next(forum, LoginActivity.class);
        login("xiaomi", "pass2");
        forum.findViewById(R.id.imv_publish).performClick();
        assertEquals("11", next(forum, ForumPublishActivity.class).getStringExtra("fid"));
    }

    @Test
    public void forumListFailedPageShowsFooterRetry() throws Exception {
        ForumListActivity forum = forumFromHotList();
        // With the server stopped, the next page request fails and the footer turns into a retry
        // prompt.
        StubServer.stop();
        fling(forum.findViewById(R.id.recyclerView));
        waitFor(() -> texts(rows(forum, R.id.recyclerView)).contains("加载失败，点击重试"));
        // The server must be back before the retry tap, or the retry fails the same way.
        startServer();
        rows(forum, R.id.recyclerView).findViewById(R.id.tv_footer_again).performClick();
        waitFor(() -> forum.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == subjects(11).size() + 1);
    }

    @Test
    public void allForumsSelectsParentAndOpensChildForum() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_side_forum_all).performClick();
        ForumAllActivity all = open(ForumAllActivity.class, next(main, ForumAllActivity.class));
        // Two parent groups arrive; the child list starts out showing the first parent's forums as
        // name and description pairs.
        waitFor(() -> all.<RecyclerView>findViewById(R.id.rv_parent).getAdapter().getItemCount() == 2);
        RecyclerView parents = rows(all, R.id.rv_parent);
        assertEquals(asList("生活", "兴趣"), texts(parents));
        assertEquals(asList("本地生活", "吃喝玩乐都在这", "二手交易", "闲置物品转让", "房产家居", "装修买房交流"), texts(rows(all, R.id.rv_child)));
        parents.getChildAt(1).performClick();
        // Runs the work the tap posted to the main looper, so the highlight and the child list are
        // updated before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView second = rows(all, R.id.rv_parent).getChildAt(1).findViewById(R.id.tv_parent_title);
        TextView first = rows(all, R.id.rv_parent).getChildAt(0).findViewById(R.id.tv_parent_title);
        // The selected parent is drawn with a larger text size than the other one.
        assertTrue(second.getTextSize() > first.getTextSize());
        RecyclerView children = rows(all, R.id.rv_child);
        assertEquals("摄影", texts(children).get(0));
        children.getChildAt(0).performClick();
        Intent intent = next(all, ForumListActivity.class);
        // The child forum opens its thread list with the fid and the name under "FNAME".
        assertEquals("21", intent.getStringExtra("fid"));
        assertEquals("摄影", intent.getStringExtra("FNAME"));
        // a row moved up by a removal reports its new position when tapped
        List<Integer> taps = new java.util.ArrayList<>();
        // A standalone adapter whose handler records msg.arg1 for every tap, so the test can see
        // which position a tapped row reports.
        ParentForumAdapter adapter = new ParentForumAdapter(all, new android.os.Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(android.os.Message msg) {
                taps.add(msg.arg1);
            }
        });
        parents.setAdapter(adapter);
        adapter.addAllData(asList(new com.google.gson.Gson().fromJson("[{'name':'生活'},{'name':'兴趣'}]", ResultAllForumEntity.DataEntity.ForumsEntity[].class)));
        // Lays the two rows out before the removal, so that a bound row exists to move up.
        rows(all, R.id.rv_parent);
        adapter.removeItem(0);
        View moved = rows(all, R.id.rv_parent).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(asList("兴趣"), texts(moved));
        moved.performClick();
        // Delivers the handler message the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        // The row reports 0, its position after the removal, not 1, the position it had when it
        // was bound.
        assertEquals(asList(0), taps);
    }

    /** Picks photos as the album does: the paths go into the app's selection and the album returns 520. */
    private static void pick(ForumPublishActivity publish, int count) throws Exception {
        // The add tile must already have started the album for result with request code 520. Each
        // picked photo is a 3-byte temporary file. The result comes back with null data, so the
        // screen can only learn the paths from MyApplication's selection list.
        ShadowActivity.IntentForResult album = shadowOf(publish).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), album.intent.getComponent().getClassName());
        assertEquals(520, album.requestCode);
        for (int i = 0; i < count; i++) {
            File photo = File.createTempFile("photo", ".png");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            MyApplication.getmSeletedImg().add(photo.getPath());
        }
        shadowOf(publish).receiveResult(album.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void publishRefusesEmptyTextsSendsPhotosAndTheNewThreadShowsInTheForum() throws Exception {
        login("xiaomi", "pass2");
        ForumListActivity forum = forumFromHotList();
        forum.findViewById(R.id.imv_publish).performClick();
        ForumPublishActivity publish = open(ForumPublishActivity.class, next(forum, ForumPublishActivity.class));
        // With no photos yet, position 0 holds only the add tile.
        rows(publish, R.id.recyclerView).getChildAt(0).findViewById(R.id.item_image).performClick();
        pick(publish, 2);
        RecyclerView photos = rows(publish, R.id.recyclerView);
        // Two photos plus the add tile.
        assertEquals(3, photos.getAdapter().getItemCount());
        photos.getChildAt(1).findViewById(R.id.item_image).performClick();
        Intent see = shadowOf(publish).getNextStartedActivityForResult().intent;
        // The tile at position 1 is the second photo; the preview gets position 1 and titles
        // itself 2/2.
        assertEquals(1, see.getIntExtra("position", 0));
        SeeSelectedPhotoActivity seeing = open(SeeSelectedPhotoActivity.class, see);
        assertEquals("2/2", seeing.<TextView>findViewById(R.id.tv_title).getText().toString());
        seeing.findViewById(R.id.tv_delete).performClick();
        // Returning from the preview makes the screen reread the selection: one photo plus the add
        // tile.
        shadowOf(publish).receiveResult(see, Activity.RESULT_OK, null);
        assertEquals(2, photos.getAdapter().getItemCount());
        publish.<EditText>findViewById(R.id.et_subject).setText("新帖的标题");
        publish.findViewById(R.id.tv_send).performClick();
        // A subject without content is refused locally with a toast, and nothing is sent.
        assertEquals("标题和内容都不能为空", ShadowToast.getTextOfLatestToast());
        publish.<EditText>findViewById(R.id.et_reply).setText("新帖的内容");
        publish.findViewById(R.id.tv_send).performClick();
        // The screen finishes only after the server has accepted the thread.
        waitFor(publish::isFinishing);
        JsonObject thread = server.list("forum", "threads").stream().filter(t -> t.get("subject").getAsString().equals("新帖的标题")).findFirst().get();
        // One image, because one of the two picked photos was deleted in the preview.
        assertEquals(1, thread.getAsJsonArray("imgs").size());
        assertEquals(11, thread.get("fid").getAsInt());
        // The forum list behind the publish screen reloads and shows the new thread first.
        waitFor(() -> texts(rows(forum, R.id.recyclerView).getChildAt(0)).contains("新帖的标题"));
    }

    @Test
    public void publishRefusedByServerShowsItsTextAndStays() {
        ForumPublishActivity publish = open(ForumPublishActivity.class, new Intent(MyApplication.getInstance(), ForumPublishActivity.class).putExtra("fid", "11"));
        publish.<EditText>findViewById(R.id.et_subject).setText("标题");
        publish.<EditText>findViewById(R.id.et_reply).setText("内容");
        publish.findViewById(R.id.tv_send).performClick();
        // Not logged in, the stub server refuses the thread; the screen shows the server's text,
        // stays open and enables send again.
        waitFor(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());
        assertTrue(publish.findViewById(R.id.tv_send).isEnabled());
    }

    @Test
    public void longPressRemovalOfTheNinthPhotoBringsBackTheAddTile() throws Exception {
        ForumPublishActivity publish = open(ForumPublishActivity.class, new Intent(MyApplication.getInstance(), ForumPublishActivity.class).putExtra("fid", "11"));
        rows(publish, R.id.recyclerView).getChildAt(0).findViewById(R.id.item_image).performClick();
        pick(publish, 9);
        RecyclerView photos = rows(publish, R.id.recyclerView);
        // Nine photos fill the grid with no add tile, so the count is nine.
        assertEquals(9, photos.getAdapter().getItemCount());
        // a finger held on the first photo, then lifted: removed, and no preview opens
        View photo = photos.getChildAt(0).findViewById(R.id.item_image);
        // A press at (10, 10) held 600 ms before the lift, which makes it a long press rather than
        // a tap.
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        photo.dispatchTouchEvent(MotionEvent.obtain(0, 600, MotionEvent.ACTION_UP, 10, 10, 0));
        // Lets the delayed work started by the long press finish before the counts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertNull(shadowOf(publish).getNextStartedActivityForResult());
        // The count stays 9 because eight photos now sit beside the add tile that came back.
        assertEquals(9, photos.getAdapter().getItemCount());
        assertEquals(8, MyApplication.getmSeletedImg().size());
        View addTile = rows(publish, R.id.recyclerView).getChildAt(8);
        assertEquals(View.GONE, addTile.findViewById(R.id.icon_pic_del).getVisibility());
        // held, the add tile bound in a holder that showed a photo removes nothing
        RecyclerView.ViewHolder holder = photos.getAdapter().createViewHolder(photos, 0);
        photos.getAdapter().bindViewHolder(holder, 0);
        photos.getAdapter().bindViewHolder(holder, 8);
        holder.itemView.findViewById(R.id.item_image).performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals(9, photos.getAdapter().getItemCount());
        assertEquals(8, MyApplication.getmSeletedImg().size());
    }

    @Test
    public void twoPhotosDeletedWhileTheFirstExplodesAreTheOnesRemoved() throws Exception {
        ForumPublishActivity publish = open(ForumPublishActivity.class, new Intent(MyApplication.getInstance(), ForumPublishActivity.class).putExtra("fid", "11"));
        rows(publish, R.id.recyclerView).getChildAt(0).findViewById(R.id.item_image).performClick();
        pick(publish, 3);
        // The third path is saved first, because the two deletions shift the list.
        String third = MyApplication.getmSeletedImg().get(2);
        RecyclerView photos = rows(publish, R.id.recyclerView);
        photos.getChildAt(0).findViewById(R.id.icon_pic_del).performClick();
        photos.getChildAt(1).findViewById(R.id.icon_pic_del).performClick();
        // Both delete taps land before any posted work runs; only then are the deferred removals
        // carried out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The first two photos are gone and the third is left; with the add tile the grid holds 2
        // items.
        assertEquals(asList(third), MyApplication.getmSeletedImg());
        assertEquals(2, photos.getAdapter().getItemCount());
    }

    /**
     * The first tap while logged out opens login; after login the same tap opens the messages, and
     * the first page of 11 items is awaited.
     */
    private ForumMessageActivity messages() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_side_forum_message).performClick();
        next(main, LoginActivity.class);
        login("xiaomi", "pass2");
        main.findViewById(R.id.tv_side_forum_message).performClick();
        ForumMessageActivity activity = open(ForumMessageActivity.class, next(main, ForumMessageActivity.class));
        waitFor(() -> rows(activity, R.id.recyclerView).getAdapter().getItemCount() == 11);
        return activity;
    }

    @Test
    public void forumMessagesListLikesAndRepliesToOwnThreadsAndPage() {
        ForumMessageActivity activity = messages();
        RecyclerView list = rows(activity, R.id.recyclerView);
        View like = list.getChildAt(0);
        // A like row shows the liker, the time and the thread subject, with the like icon visible.
        assertEquals(asList("晴天", "12-14 16:43", "新人报到，请多关照"), texts(like));
        assertEquals(View.VISIBLE, like.findViewById(R.id.img__like).getVisibility());
        View reply = list.getChildAt(5);
        assertEquals(asList("晴天", "回复", "小米粥", "12-12 09:43", "第4楼：说得好[good]", "雨天读书会活动回顾"), texts(reply));
        reply.findViewById(R.id.friend_head).performClick();
        // The avatar opens the replier's home page, and the row itself opens the thread.
        assertEquals("5", next(activity, PersonHomeActivity.class).getStringExtra("uid"));
        reply.performClick();
        assertEquals("212", next(activity, PostActivity.class).getStringExtra("tid"));
        // a row that showed a like shows the replier again when it is reused for a reply
        RecyclerView.ViewHolder holder = list.getChildViewHolder(like);
        // Rebinding a holder that showed a like to the reply at 5 must show the replier's name
        // again.
        list.getAdapter().onBindViewHolder(holder, 5);
        assertTrue(texts(holder.itemView).contains("小米粥"));
        fling(list);
        // The next page brings the count to 14, and the footer reads the end text.
        waitFor(() -> list.getAdapter().getItemCount() == 14);
        assertTrue(texts(rows(activity, R.id.recyclerView)).contains("已经到底了"));
    }

    @Test
    public void forumMessagesFailedPageShowsFooterRetry() throws Exception {
        ForumMessageActivity activity = messages();
        StubServer.stop();
        fling(activity.findViewById(R.id.recyclerView));
        waitFor(() -> texts(rows(activity, R.id.recyclerView)).contains("加载失败，点击重试"));
        startServer();
        // The session is renewed after the restart, before the retry, so the retried page request
        // goes out logged in.
        MyApplication.getInstance().logout();
        login("xiaomi", "pass2");
        rows(activity, R.id.recyclerView).findViewById(R.id.tv_footer_again).performClick();
        waitFor(() -> activity.<RecyclerView>findViewById(R.id.recyclerView).getAdapter().getItemCount() == 14);
    }
}
