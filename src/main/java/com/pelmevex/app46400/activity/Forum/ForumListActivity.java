/*
 * Shows the threads of one forum board, page by page, newest first. init reads "fid" and "FNAME"
 * from the intent, sets up the list and its listeners, and calls getData for page 1. getData asks
 * ForumApi for a page, and its callback replaces the rows (page 1) or appends them, sets the
 * footer and moves the page counter on. Every way of loading leads back to getData or refresh:
 * scrolling to the last row, the footer's retry message (what 1), a tap on the failed view,
 * pull-to-refresh and a publish event for this board. isLoading and hasMore are shared between the
 * scroll listener and the callback.
 */
package com.pelmevex.app46400.activity.Forum;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.adapter.ForumThreadAdapter;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.api.ForumApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app46400.event.upload.UploadPublishForumSuccessEvent;
import com.pelmevex.app46400.util.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 版块帖子列表（"fid","FNAME"）：最新的在前，下拉刷新，滑到底加载下一页，footer 重试发 what 1；发帖后刷新
 */
public class ForumListActivity extends BaseActivity {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.imv_publish)
    ImageButton imv_publish;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * A reply with fewer rows than this is taken as the last page. For example, 7 rows set hasMore
     * to false; exactly 10 keep it true, so one more request may come back empty.
     */
    private static final int PAGE_SIZE = 10;
    private ForumApi<Forum_48HotActivityEntity> api = new ForumApi<>();
    private ForumThreadAdapter adapter;
    private String fid;
    /**
     * The next page to request. It only moves on after a successful reply, so a retry asks again
     * for the page that failed.
     */
    private int page = 1;
    private boolean isLoading = false, hasMore = true;

    /**
     * The adapter gets this handler, and its footer sends what 1 to retry. The footer goes back to
     * state 1 and the same page is requested again.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.setFooterState(1);
                getData();
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_48hot);
        ButterKnife.bind(this);
        setSlidrCanBack();
        mLoadingView.setPaddingTop(Utils.dp2px(this, 50));
        fid = getIntent().getStringExtra("fid");
        final String fname = getIntent().getStringExtra("FNAME");
        tv_title.setText(fname);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; rows only arrive through getData's callback.
        adapter = new ForumThreadAdapter(this, new ArrayList<Forum_48HotActivityEntity.DataEntity>(), handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads only when scrolling has stopped, more pages are expected, no
                // request is running and the last adapter position is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !isLoading
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    getData();
                }
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in is sent to the login screen and the publisher is not
                // opened; they must tap again after logging in.
                if (!MyApplication.getInstance().isLogin()) {
                    startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(mContext, ForumPublishActivity.class);
                // Both extras are passed on so the publish screen posts to this board; its success
                // event comes back to onEventMainThread here.
                intent.putExtra("fid", fid);
                intent.putExtra("FNAME", fname);
                startActivity(intent);
            }
        });
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading();
                getData();
            }
        });
        // Registering lets onEventMainThread receive publish events; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        mLoadingView.showLoading();
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * 在这个版块发了新帖：刷新出它
     */
    public void onEventMainThread(UploadPublishForumSuccessEvent event) {
        // Events for other boards are ignored; only a thread posted in this board's fid triggers a
        // reload.
        if (fid.equals(event.getFid())) {
            refresh();
        }
    }

    private void refresh() {
        // Setting page back to 1 makes getData's callback clear the list rather than append to it.
        page = 1;
        getData();
    }

    private void getData() {
        isLoading = true;
        // nowpage holds the page number at the time of the request, so the callback treats the
        // reply as that page even if page has changed since.
        final int nowpage = page;
        api.getForumList(fid, nowpage, new QfResultCallback<Forum_48HotActivityEntity>() {
            @Override
            public void onAfter() {
                // Once the request ends, this clears isLoading so scrolling can load again, and
                // stops the pull-to-refresh spinner.
                super.onAfter();
                isLoading = false;
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                showFailed(nowpage);
            }

            @Override
            public void onResponse(Forum_48HotActivityEntity response) {
                super.onResponse(response);
                // A non-zero ret means the server refused the request; its text is shown and the
                // same failure path as a network error is taken.
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    showFailed(nowpage);
                    return;
                }
                List<Forum_48HotActivityEntity.DataEntity> data = response.getData();
                mLoadingView.dismissLoadingView();
                // Page 1 replaces the list. An empty first page shows the empty view after the
                // loading view has been dismissed.
                if (nowpage == 1) {
                    adapter.clear();
                    if (data.isEmpty()) {
                        mLoadingView.showEmpty();
                    }
                }
                // New rows are appended after the current last position.
                adapter.addItem(data, adapter.getItemCount());
                hasMore = data.size() >= PAGE_SIZE;
                // Footer state 1 means more pages are expected; state 2 means there are no more.
                adapter.setFooterState(hasMore ? 1 : 2);
                // The page moves on from the requested page, not from the current field: a reply
                // to page 2 sets page to 3.
                page = nowpage + 1;
            }
        });
    }

    /**
     * 第一页失败时整页显示重试，之后的页在 footer 重试
     */
    private void showFailed(int nowpage) {
        // Footer state 3 is the later-page failure state, whose retry comes back through the
        // handler as what 1.
        if (nowpage == 1) {
            mLoadingView.showFailed();
        } else {
            adapter.setFooterState(3);
        }
    }
}
