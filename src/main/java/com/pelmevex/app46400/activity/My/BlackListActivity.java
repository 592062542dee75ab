/*
 * Shows the blocked-user list one page at a time. The first request runs under the full-screen
 * loading view, and later pages load when the list comes to rest with its last row visible. The
 * scroll listener, the retry paths and getData's callback all share page and isLoading. page moves
 * forward only after a successful response, so every retry asks for the same page again. The
 * adapter's footer state shows progress or retry to the user, and it also decides whether
 * scrolling may load more.
 */
package com.pelmevex.app46400.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.My.adapter.BlackListAdapter;
import com.pelmevex.app46400.api.ChatApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.my.BlackListEntity;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 黑名单：分页列表，滑到底加载下一页，footer 重试发 what 1204
 */
public class BlackListActivity extends BaseActivity {
    /**
     * 每页条数，少于它就没有下一页了
     */
    private static final int PAGE_SIZE = 8;
    private BlackListAdapter adapter;
    private ChatApi<BlackListEntity> api = new ChatApi<>();
    /**
     * Next page to request, starting at 1. It also tells showFailed whether a failure belongs to
     * the first page.
     */
    private int page = 1;
    /**
     * Set in getData and cleared in onAfter, it stops the scroll listener from starting a second
     * request.
     */
    private boolean isLoading = false;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 1204 is the footer's retry message. The footer switches to progress, and then the
            // same page is requested again.
            if (msg.what == 1204) {
                adapter.setFootState(BlackListAdapter.FOOTVIEW_STATE_SHOW_PRO);
                getData();
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friends);
        setSlidrCanBack();
        ((TextView) findViewById(R.id.tv_title)).setText("黑名单");
        findViewById(R.id.rl_finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlackListAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // All four conditions are needed: the list is at rest, no request is running, the
                // footer offers more, and the last adapter position is on screen. For example,
                // with getItemCount 9 the last visible position must be 8.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isLoading && adapter.getFootState() == BlackListAdapter.FOOTVIEW_STATE_GET_MORE
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    adapter.setFootState(BlackListAdapter.FOOTVIEW_STATE_SHOW_PRO);
                    getData();
                }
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
        api.requestBlackList(page, new QfResultCallback<BlackListEntity>() {
            @Override
            public void onAfter() {
                super.onAfter();
                isLoading = false;
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                showFailed();
            }

            @Override
            public void onResponse(BlackListEntity response) {
                super.onResponse(response);
                if (response.getRet() == 0) {
                    List<BlackListEntity.BadMan> data = response.getData();
                    mLoadingView.dismissLoadingView();
                    // An empty first page shows the empty view. The adapter still receives the
                    // empty list, and the footer is set to no data below.
                    if (page == 1 && data.isEmpty()) {
                        mLoadingView.showEmpty();
                    }
                    adapter.addInfo(data);
                    // A full page means there may be more. 8 or more rows keeps GET_MORE, while 5
                    // rows, for example, sets NO_DATA and stops loading on scroll.
                    adapter.setFootState(data.size() >= PAGE_SIZE ? BlackListAdapter.FOOTVIEW_STATE_GET_MORE : BlackListAdapter.FOOTVIEW_STATE_NO_DATA);
                    page++;
                } else {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    showFailed();
                }
            }
        });
    }

    /**
     * 第一页失败时整页显示重试，之后的页在 footer 重试
     */
    private void showFailed() {
        if (page == 1) {
            mLoadingView.showFailed();
        } else {
            adapter.setFootState(BlackListAdapter.FOOTVIEW_STATE_RE_GET_DATA);
        }
    }
}
