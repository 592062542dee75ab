/*
 * Follows the pai screens beyond the tab. These are a topic's tag page with its new and hot lists,
 * and a post's detail with likes, replies, the reply dialog and the reply box. They also include
 * the share menu with collect, delete and topic follow, the logged-in user's own posts grouped by
 * day, and publishing a post with a photo and a place. Screens are chained as on a device: start
 * takes the intent the previous screen started and builds the next activity from it. Results are
 * checked on screen, in the stub server's data and in the local view-history table.
 */
package com.pelmevex.app46400.fragment.pai;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.gson.JsonObject;
import com.pelmevex.app46400.AppTestCase;
import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.My.MyPaiPublishActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.PaiLocationActivity;
import com.pelmevex.app46400.activity.Pai.PaiPublishActivity;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.activity.ReportActivity;
import com.pelmevex.app46400.activity.photo.PhotoActivity;
import com.pelmevex.app46400.entity.ViewHistoryItemEntity;
import com.pelmevex.app46400.entity.pai.Pai_Tag_HotFragmentEntity;
import com.pelmevex.app46400.fragment.pai.adapter.Pai_Tag_HotFragmentAdapter;
import com.pelmevex.app46400.server.StubServer;
import com.pelmevex.app46400.wedgit.share.ShareDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.all;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.list;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.next;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.openPai;
import static com.pelmevex.app46400.fragment.pai.PaiFragmentTest.page;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PaiPagesTest extends AppTestCase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Starts the screen the activity asked for, as the system would. */
    private static <T extends Activity> T start(Activity from, Class<T> screen) {
        // Throws if nothing was started; the assert fails if a different screen was asked for.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().visible().get();
    }

    private static RecyclerView tab(PaiTagActivity activity, int index) {
        // Relies on getItem returning the fragment the tag pager already shows, as a fragment that
        // was never attached has no view.
        return list(((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter()).getItem(index).getView());
    }

    private static PaiDetailActivity detail(String id) {
        // Built directly with an id extra; a filled-in name marks the post as loaded.
        PaiDetailActivity activity = Robolectric.buildActivity(PaiDetailActivity.class, new Intent().putExtra("id", id)).setup().visible().get();
        waitFor(() -> text(activity, R.id.tv_name).length() > 0);
        return activity;
    }

    private static ShareDialog menu(Activity activity) {
        // tv_more opens the share menu, taken here as the latest dialog shown.
        activity.findViewById(R.id.tv_more).performClick();
        return (ShareDialog) ShadowDialog.getLatestDialog();
    }

    /** 我的发布 from the side panel, logged in as the author of 15 posts. */
    private static RecyclerView myPosts() {
        // Logged in before the main screen is built, so the side panel's publish entry lists this
        // author's posts.
        login("ajie", "pass3");
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().visible().get();
        main.findViewById(R.id.tv_side_publish).performClick();
        RecyclerView list = start(main, MyPaiPublishActivity.class).findViewById(R.id.recyclerView);
        // 12 items: the top 今天 row, which opens publishing, ten posts and the footer. All 15 posts
        // give 17.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        return all(list);
    }

    @Test
    public void topicRowOpensTagPageWithPagedNewAndHotListsAndFollow() throws Exception {
        MainTabActivity main = openPai();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(0);
        ViewPager topics = page(main, 0).findViewById(R.id.viewpager);
        RecyclerView rank = list(((FragmentPagerAdapter) topics.getAdapter()).getItem(1).getView());
        waitFor(() -> rank.getAdapter().getItemCount() > 1);
        // Row 0 of the ranked topics opens that topic's tag page.
        all(rank).findViewHolderForAdapterPosition(0).itemView.performClick();
        // the first replies land before the first layout
        org.robolectric.android.controller.ActivityController<PaiTagActivity> tag = Robolectric.buildActivity(PaiTagActivity.class, shadowOf(main).getNextStartedActivity()).create();
        // Only create has run when the requests are finished; start, postCreate, resume and
        // visible come after.
        finishRequests();
        PaiTagActivity activity = tag.start().postCreate(null).resume().visible().get();
        RecyclerView news = tab(activity, 0), hot = tab(activity, 1);
        // The tag name comes from the same load as the list, and is the name of the rank row
        // tapped.
        waitFor(() -> news.getAdapter().getItemCount() == 11 && text(activity, R.id.tv_tag_name).equals("#晒晒美食#"));
        fling(news);
        // 14: the second page adds three and is the last.
        waitFor(() -> news.getAdapter().getItemCount() == 14 && texts(all(news)).contains("已经到底了"));
        // the hot grid loads when first shown; a failed page is retried from its footer
        assertEquals(1, hot.getAdapter().getItemCount());
        activity.findViewById(R.id.tab_hot).performClick();
        // Selecting the hot tab loads its first page: ten cells plus the footer.
        waitFor(() -> hot.getAdapter().getItemCount() == 11);
        StubServer.stop();
        fling(hot);
        waitFor(() -> texts(all(hot)).contains("加载失败，点击重试"));
        startServer();
        hot.findViewById(R.id.tv_footer_again).performClick();
        // 13: the retried page adds two.
        waitFor(() -> hot.getAdapter().getItemCount() == 13);
        // logged out, a like in the grid and the follow row ask for a login
        all(hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan).performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        ShareDialog dialog = menu(activity);
        TextView follow = dialog.findViewById(R.id.tv_follow);
        // Logged out, the follow row reads 关注话题.
        assertEquals("关注话题", follow.getText().toString());
        dialog.getFollowButton().performClick();
        assertEquals(LoginActivity.class.getName(), next(activity));
        login("xiaomi", "pass2");
        dialog.getFollowButton().performClick();
        waitFor(() -> follow.getText().toString().equals("已关注话题"));
        // topic_follows holds [user, topic] pairs: user 2 now follows topic 31.
        assertTrue(server.seed("pai").getAsJsonArray("topic_follows").toString().contains("[2,31]"));
        // logged in, a like in the grid takes no second tap until it is through
        View zan = all(hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_zan);
        zan.performClick();
        assertFalse(zan.isEnabled());
        // a batch put in front of the grid shows in front
        ((Pai_Tag_HotFragmentAdapter) hot.getAdapter()).addItem(Arrays.asList(new com.google.gson.Gson().fromJson(
                "[{'nickname':'新一','cover':{'width':1,'height':1}},{'nickname':'新二','cover':{'width':1,'height':1}}]", Pai_Tag_HotFragmentEntity.DataEntity[].class)), 1);
        // Scrolled to the top so the new first row is bound at position 0.
        hot.scrollToPosition(0);
        assertEquals("新一", ((TextView) all(hot).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void postFromPaiTabWithLikeRepliesReplyDialogAndReplyBox() {
        MainTabActivity main = openPai();
        // The post is tapped logged out; the login comes before the detail is built, so the detail
        // loads as that user.
        all(list(page(main, 1))).findViewHolderForAdapterPosition(0).itemView.performClick();
        login("xiaomi", "pass2");
        PaiDetailActivity activity = start(main, PaiDetailActivity.class);
        ViewGroup replies = activity.findViewById(R.id.ll_replies);
        // Two replies from the seed.
        waitFor(() -> replies.getChildCount() == 2);
        assertTrue(texts(activity.findViewById(android.R.id.content)).containsAll(Arrays.asList("阿杰", "今天的晚饭[smile]", "0", "木子：求做法")));
        // Opening the detail writes a view-history row with type 2 and target 301.
        ViewHistoryItemEntity history = new Select().from(ViewHistoryItemEntity.class).executeSingle();
        assertEquals("2/301", history.getType() + "/" + history.getTarget_id());
        activity.findViewById(R.id.ll_zan).performClick();
        waitFor(() -> text(activity, R.id.tv_zan_num).equals("1"));
        // likes holds user ids: the logged-in user 2.
        assertEquals("[2]", server.list("pai", "posts").get(0).get("likes").toString());
        // a reply: copy, report (the manager row is for admins)
        replies.getChildAt(1).performClick();
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.tv_manager).getVisibility());
        ShadowDialog.getLatestDialog().findViewById(R.id.copy).performClick();
        // Copy puts the reply text, without the name prefix, on the clipboard.
        assertEquals("求做法", ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        replies.getChildAt(1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.report).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        // The report carries the reply author's uid 4, type 2, post 301 and reply 502.
        assertEquals("4/2/301/502", report.getIntExtra(ReportActivity.USER_ID, 0) + "/" + report.getIntExtra(ReportActivity.BELONG_TYPE, 0)
                + "/" + report.getIntExtra(ReportActivity.BELONG_ID, 0) + "/" + report.getIntExtra(ReportActivity.EXTEND_ID, 0));
        // the reply box: an emoji from the pager, text, send
        activity.findViewById(R.id.imv_emoji).performClick();
        // The emoji panel is run for 100 ms of frames so its pager has a page of emoji.
        frames(activity.getWindow().getDecorView(), 100);
        ((GridView) ((ViewGroup) activity.findViewById(R.id.vp_emoji)).getChildAt(0)).performItemClick(null, 0, 0);
        ((EditText) activity.findViewById(R.id.et_reply)).append("好看");
        activity.findViewById(R.id.btn_send).performClick();
        // The first emoji gives [smile]; the sent reply shows under the current user's name, emoji
        // first.
        waitFor(() -> texts(replies).contains("小米粥：[smile]好看"));
    }

    @Test
    public void onlyTheOwnPostOffersDeleteWhichRemovesItFromMyPostsAndCloses() {
        RecyclerView mine = myPosts();
        // A post by another user, 302, hides delete.
        assertEquals(View.GONE, menu(detail("302")).getDeleteButton().getVisibility());
        PaiDetailActivity own = detail("301");
        ShareDialog dialog = menu(own);
        // Collect is tried first; its label must turn to 已收藏 before the delete.
        dialog.getCollectButton().performClick();
        waitFor(() -> "已收藏".equals(((TextView) dialog.findViewById(R.id.text_collect)).getText().toString()));
        dialog.getDeleteButton().performClick();
        waitFor(own::isFinishing);
        // The post is gone from the server's data after the delete.
        assertTrue(server.list("pai", "posts").stream().noneMatch(p -> p.get("id").getAsInt() == 301));
        // The open my-posts list, on another screen, also drops one item: 12 to 11.
        assertEquals(11, mine.getAdapter().getItemCount());
    }

    @Test
    public void myPostsByDayWithPagingFooterRetryAndThePhotoCountOnRecycledRows() throws Exception {
        RecyclerView list = myPosts();
        // Row 0 is the 今天 row.
        assertTrue(texts(list.getChildAt(0)).contains("今天"));
        // posts 331 and 332 were sent on the same day: the second shows no date
        assertEquals("[08]", texts(list.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.day)).toString());
        assertEquals("[]", texts(list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.day)).toString());
        RecyclerView.Adapter adapter = list.getAdapter();
        // A hand-made holder is bound to different rows in turn, as recycling does. After row 1 it
        // shows 共1张, and once bound back to row 0 its right side must not keep row 1's click.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertEquals("[共1张]", texts(holder.itemView.findViewById(R.id.photo_num)).toString());
        // bound again as the top row, its right side opens no other post
        adapter.bindViewHolder(holder, 0);
        holder.itemView.findViewById(R.id.ll_right).performClick();
        assertEquals(null, shadowOf((Activity) list.getContext()).getNextStartedActivity());
        StubServer.stop();
        fling(list);
        waitFor(() -> texts(all(list)).contains("加载失败，点击重试"));
        startServer();
        MyApplication.getInstance().logout();
        login("ajie", "pass3");
        list.findViewById(R.id.tv_footer_again).performClick();
        // 17: the top row, all 15 posts and the footer, which now shows the end message.
        waitFor(() -> adapter.getItemCount() == 17 && texts(all(list)).contains("已经到底了"));
    }

    @Test
    public void publishRefusesEmptyTakesPhotoDropsLocationAndShowsTheNewPost() {
        RecyclerView list = myPosts();
        // The picture square of the top row opens the publish screen.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.squareupfour).performClick();
        PaiPublishActivity activity = start((Activity) list.getContext(), PaiPublishActivity.class);
        // With no text and no photo, send refuses with a toast.
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals("说点什么或者添加图片吧", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.imv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.linear_cancel).performClick();
        // Cancel closes the chooser dialog without starting anything.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        activity.findViewById(R.id.imv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_album).performClick();
        assertEquals(PhotoActivity.class.getName(), next(activity));
        activity.findViewById(R.id.imv_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.relative_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera's reply is fed back by hand with an 8 by 8 bitmap as its data extra.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.ll_photos)).getChildCount());
        // pick a place, then drop it
        activity.findViewById(R.id.tv_location).performClick();
        PaiLocationActivity location = start(activity, PaiLocationActivity.class);
        RecyclerView pois = location.findViewById(R.id.recyclerView);
        // Six places in the list.
        waitFor(() -> pois.getAdapter().getItemCount() == 6);
        all(pois).findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(location.isFinishing());
        // The place screen's result code and intent are handed to the publish screen by hand.
        shadowOf(activity).receiveResult(new Intent(activity, PaiLocationActivity.class), shadowOf(location).getResultCode(), shadowOf(location).getResultIntent());
        assertEquals("南京路步行街", text(activity, R.id.tv_location));
        activity.findViewById(R.id.tv_location).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // Confirming the dialog on the place label drops the place, and the label returns to 所在位置.
        assertEquals("所在位置", text(activity, R.id.tv_location));
        // sent with its photo and no place, it shows first in my posts
        ((EditText) activity.findViewById(R.id.et_content)).setText("新的一天");
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(activity::isFinishing);
        List<JsonObject> posts = server.list("pai", "posts");
        JsonObject post = posts.get(posts.size() - 1);
        // Content, one image and an empty address give 新的一天/1/.
        assertEquals("新的一天/1/", post.get("content").getAsString() + "/" + post.getAsJsonArray("images").size() + "/" + post.get("address").getAsString());
        // The new post shows at position 1, below the 今天 row.
        waitFor(() -> texts(all(list).findViewHolderForAdapterPosition(1).itemView).contains("新的一天"));
    }
}
