/*
 * Lists the user's forum messages page by page. init sets the title, the list and the retry
 * listeners, then requests page 1. getData calls getForumMessage for the current page, and its
 * callback appends the rows, sets the footer from the page size and increments the page counter.
 * There is no pull-to-refresh and no clearing. Unlike the board list, the callback and showFailed
 * read the shared page field when the reply arrives rather than a captured copy, so page is only
 * changed by a successful reply.
 */
package com.pelmevex.app46400.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.adapter.ForumMessageAdapter;
import com.pelmevex.app46400.api.ForumApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.my.ResultTipMessageEntity;
import com.pelmevex.app46400.entity.my.TipMessageEntity;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 论坛消息：别人对我的帖子的回复和赞，分页，滑到底加载下一页，footer 重试发 what 1
 */
public class ForumMessageActivity extends BaseActivity {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * A page with fewer than 10 messages is taken as the last: for example, 4 messages set hasMore
     * to false and show the NOMORE footer.
     */
    private static final int PAGE_SIZE = 10;
    private ForumMessageAdapter adapter;
    private ForumApi<ResultTipMessageEntity> api = new ForumApi<>();
    /**
     * The next page to request. It is incremented only on success, so the footer retry and the
     * failed-view click both request the page that failed again.
     */
    private int page = 1;
    private boolean isLoading = false, hasMore = true;

    /**
     * The adapter's footer sends what 1 to retry; the footer goes back to the progress state and
     * the same page is requested.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                adapter.setFooterState(ForumMessageAdapter.Loading_Progress);
                getData();
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        // This screen reuses the activity_my_friends layout, so the ids bound here must exist in
        // that layout.
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        setSlidrCanBack();
        tv_title.setText("论坛消息");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ForumMessageAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // The next page loads only after scrolling stops, while more pages are expected,
                // no request is running and the last adapter position is visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !isLoading
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    getData();
                }
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading();
                getData();
            }
        });
        mLoadingView.showLoading();
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    private void getData() {
        isLoading = true;
        api.getForumMessage(page, new QfResultCallback<ResultTipMessageEntity>() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Clearing the flag after every request, whether it succeeded or failed, lets a
                // later scroll start the next one.
                isLoading = false;
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                showFailed();
            }

            @Override
            public void onResponse(ResultTipMessageEntity response) {
                super.onResponse(response);
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    showFailed();
                    return;
                }
                List<TipMessageEntity> data = response.getData();
                mLoadingView.dismissLoadingView();
                // The empty view only appears for an empty first page. The empty list still goes
                // to the adapter, and the footer becomes NOMORE.
                if (page == 1 && data.isEmpty()) {
                    mLoadingView.showEmpty(R.mipmap.icon_empty, "还没有论坛消息");
                }
                // Rows are always appended, because page only moves forward here.
                adapter.addAllData(data);
                hasMore = data.size() >= PAGE_SIZE;
                adapter.setFooterState(hasMore ? ForumMessageAdapter.Loading_Progress : ForumMessageAdapter.NOMORE);
                // After the page 1 reply, the next request, from a scroll or a retry, asks for
                // page 2.
                page++;
            }
        });
    }

    /**
     * 第一页失败时整页显示重试，之后的页在 footer 重试
     */
    private void showFailed() {
        // page has not been advanced by a failed reply, so this is the number of the page that
        // failed.
        if (page == 1) {
            mLoadingView.showFailed();
        } else {
            adapter.setFooterState(ForumMessageAdapter.REQUEST_FAILED);
        }
    }
}
