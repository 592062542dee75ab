/*
 * Composes a new thread for the board whose "fid" came in the intent: a subject, content with an
 * emoji pager toggled by imv_emoji, and a four-column grid of pictures. The pictures are read from
 * the app-wide list MyApplication.getmSeletedImg(). send checks both text fields, disables the
 * send button and posts through ForumApi. The result is sent out on the app bus, and this
 * activity's own bus handlers act on it: success clears the selection and closes the screen,
 * failure turns the button back on. The registration in init must stay paired with onDestroy, and
 * ForumListActivity listens for the same success event to refresh.
 */
package com.pelmevex.app46400.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.adapter.ForumPublishPhotoAdapter;
import com.pelmevex.app46400.activity.Forum.adapter.Forum_Publish_EmojiPagerAdapter;
import com.pelmevex.app46400.api.ForumApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.forum.ForumPublishEntity;
import com.pelmevex.app46400.event.upload.UploadForumFailedlEvent;
import com.pelmevex.app46400.event.upload.UploadPublishForumSuccessEvent;
import com.pelmevex.app46400.util.StringUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 发帖（"fid"）：标题、带表情的内容、最多 9 张图片；成功发 UploadPublishForumSuccessEvent 并关闭，失败发 UploadForumFailedlEvent
 */
public class ForumPublishActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_subject)
    EditText et_subject;
    @Bind(R.id.et_reply)
    EditText et_content;
    @Bind(R.id.imv_emoji)
    ImageView imv_emoji;
    @Bind(R.id.vp_emoji)
    ViewPager vp_emoji;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private ForumPublishPhotoAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_publish);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // The selected-image list is shared across the app, so opening this screen drops any
        // pictures picked earlier.
        MyApplication.getmSeletedImg().clear();
        adapter = new ForumPublishPhotoAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(adapter);
        vp_emoji.setAdapter(new Forum_Publish_EmojiPagerAdapter(getSupportFragmentManager()));
        rl_finish.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        imv_emoji.setOnClickListener(this);
        MyApplication.getBus().register(this);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imv_emoji:
                // Each tap toggles the emoji pager between shown and hidden.
                vp_emoji.setVisibility(vp_emoji.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_send:
                send();
                break;
            // Of the three views given this listener, only rl_finish reaches the default case,
            // which closes the screen.
            default:
                finish();
        }
    }

    /**
     * 相册选图和预览删图都以 520 返回：重新读出选中的图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The shared list is read again whatever resultCode came back, so a cancelled pick still
        // refreshes the grid.
        if (requestCode == 520) {
            adapter.addData(MyApplication.getmSeletedImg());
        }
    }

    private void send() {
        final String subject = et_subject.getText().toString().trim();
        String content = et_content.getText().toString().trim();
        // Both fields are trimmed first, so a subject or content of only spaces is rejected before
        // any request.
        if (StringUtils.isEmpty(subject) || StringUtils.isEmpty(content)) {
            Toast.makeText(mContext, "标题和内容都不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays off until the failure event turns it back on; on success the activity
        // closes instead.
        tv_send.setEnabled(false);
        new ForumApi<ForumPublishEntity>().publishForum(getIntent().getStringExtra("fid"), subject, content,
                new ArrayList<>(MyApplication.getmSeletedImg()), new QfResultCallback<ForumPublishEntity>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                        // A network error and a non-zero ret both post the failure event, and that
                        // event is what turns the send button back on.
                        MyApplication.getBus().post(new UploadForumFailedlEvent());
                    }

                    @Override
                    public void onResponse(ForumPublishEntity response) {
                        super.onResponse(response);
                        if (response.getRet() != 0) {
                            Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                            MyApplication.getBus().post(new UploadForumFailedlEvent());
                            return;
                        }
                        Toast.makeText(mContext, "发帖成功", Toast.LENGTH_SHORT).show();
                        // The event takes the tid and fid from the server's reply, not from the
                        // intent, and the subject that was captured when sending.
                        UploadPublishForumSuccessEvent event = new UploadPublishForumSuccessEvent(response.getData().getTid(), 0);
                        event.setFid(response.getData().getFid());
                        event.setForumTitle(subject);
                        MyApplication.getBus().post(event);
                    }
                });
    }

    /**
     * The success event this activity posted comes back here: the shared selection is cleared so
     * it doesn't carry over, and the screen closes.
     */
    public void onEventMainThread(UploadPublishForumSuccessEvent event) {
        MyApplication.getmSeletedImg().clear();
        finish();
    }

    public void onEventMainThread(UploadForumFailedlEvent event) {
        // Turns sending back on after either failure path, so the user can try again.
        tv_send.setEnabled(true);
    }
}
