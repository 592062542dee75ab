/*
 * Shows a paged list fetched with ForumApi.getForum48Hot in a RecyclerView that has
 * pull-to-refresh. init builds the views and then requests page 1, and each response reaches the
 * adapter through the callback in getDatas. Four paths call getDatas: refresh resets page to 1,
 * the scroll listener moves to the next page, and the failed view and TRYAGAIN messages both
 * reload the current page. The flag isloadingmore controls scroll loading. It starts true, and
 * only a non-empty response clears it, so nothing loads on scroll before the first page or after
 * an empty page.
 */
package com.pelmevex.app46400.activity.Forum;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.adapter.Forum_48HotActivityAdapter;
import com.pelmevex.app46400.api.ForumApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName : Forum_48HotActivity.java
 * Description : 48小时热议列表
 */
public class Forum_48HotActivity extends BaseActivity {

    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.imv_publish)
    ImageButton imv_publish;
    @Bind(R.id.toolbar)
    Toolbar toolbar;//顶部标题栏
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private LinearLayoutManager linearLayoutManager;
    private ForumApi<Forum_48HotActivityEntity> api;
    /**
     * This is true while a page request is pending or after a page came back empty. The scroll
     * listener requests more only while it is false.
     */
    private boolean isloadingmore = true;
    /**
     * Holds the number of the most recently requested page; retries and TRYAGAIN messages request
     * this same page again.
     */
    private int page = 1;
    /**
     * This sort value is sent unchanged with every request.
     */
    private String order = "hits";
    private Forum_48HotActivityAdapter adapter;
    /**
     * This list is handed to the adapter when it is built. The adapter's clear and addItem change
     * what the list shows.
     */
    private List<Forum_48HotActivityEntity.DataEntity> infos = new ArrayList<>();

    public static final int TRYAGAIN = 0x01;
    //试着刷新数据的handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A TRYAGAIN message reloads the current page. The adapter receives this handler, so
            // it can post such messages.
            switch (msg.what) {
                case TRYAGAIN:
                    getDatas(page, order);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind. initViews must run before getDatas
        // because it creates api and adapter, which the callback uses.
        setContentView(R.layout.activity_forum_48hot);
        ButterKnife.bind(this);
        setSlidrCanBack();
        initViews();
        initListeners();
        // This loading state stays up until onResponse dismisses it or onError swaps in the failed
        // view.
        mLoadingView.showLoading();
        getDatas(page, order);
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        toolbar.setContentInsetsAbsolute(0, 0);
        api = new ForumApi<>();


        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1, so onResponse clears the old items before
                // it adds the new ones.
                page = 1;
                getDatas(page, order);
            }
        });
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position is stored here because onScrollStateChanged receives only the new
                // state, not the position.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int
                    newState) {
                // Loads the next page when scrolling stops with the last adapter position visible.
                // For example, with 20 items the check passes when position 19 is the last one
                // shown. isloadingmore is set first so that a second idle event does not request
                // the same page again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem +
                        1 == adapter.getItemCount() && !isloadingmore) {
                    isloadingmore = true;
                    page++;
                    getDatas(page, order);
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }

                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter = new Forum_48HotActivityAdapter(Forum_48HotActivity.this, infos,
                handler);
        recyclerView.setAdapter(adapter);
    }

    private void initListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext,"点击了发布",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取数据，初始化数据
     *
     * @param nowpage 当前页
     * @param order   排序规则
     */
    private void getDatas(final int nowpage, final String order) {
        // nowpage is final, so the callback checks the page this request asked for rather than the
        // page field, which a refresh or scroll may change in the meantime.
        api.getForum48Hot(nowpage, order, new QfResultCallback<Forum_48HotActivityEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                try {
                    // If resetting the refresh spinner throws, the error is printed and ignored,
                    // so onAfter never throws.
                    if (swiperefreshlayout.isRefreshing())
                        swiperefreshlayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(Forum_48HotActivity.this, "2131230885", Toast
                        .LENGTH_SHORT).show();
                // Only a failed first page replaces the screen with the failed view. A failed
                // later page keeps the items already loaded and sets the footer state to 3.
                if (nowpage == 1) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mLoadingView.showLoading();
                            // Retries with the current value of the page field.
                            getDatas(page, order);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }

            @Override
            public void onResponse(Forum_48HotActivityEntity response) {
                super.onResponse(response);
                try {
                    mLoadingView.dismissLoadingView();
                    // A ret of 0 counts as success. Any other value shows the response text and
                    // sets the footer state to 3.
                    if (response.getRet() == 0) {
                        int size = response.getData().size();
                        if (nowpage == 1) {
                            // Page 1 replaces the list instead of appending to it. An empty first
                            // page also shows the empty view.
                            adapter.clear();
                            if (size == 0) {
                                mLoadingView.showEmpty();
                            }
                        }
                        // Adds the items at the current item count, which is the start of the list
                        // right after clear.
                        adapter.addItem(response.getData(), adapter.getItemCount());
                        // A non-empty page turns scroll loading back on with footer state 1. An
                        // empty page keeps it off with footer state 2. For example, if page 3
                        // returns 0 items, reaching the end of the list requests nothing more.
                        if (size > 0) {
                            isloadingmore = false;
                            adapter.setFooterState(1);
                        } else {
                            isloadingmore = true;
                            adapter.setFooterState(2);
                        }
                    } else {
                        Toast.makeText(Forum_48HotActivity.this, response.getText(),
                                Toast.LENGTH_LONG).show();
                        adapter.setFooterState(3);
                        if (nowpage == 1) {
                            mLoadingView.showFailed();
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener
                                    () {
                                @Override
                                public void onClick(View v) {
                                    mLoadingView.showLoading();
                                    getDatas(page, order);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // If anything throws while the response is applied, such as a null data list,
                    // the error is printed and the rest of the update is skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The close button and the back key both end the activity with finish.
        finish();
    }

}
