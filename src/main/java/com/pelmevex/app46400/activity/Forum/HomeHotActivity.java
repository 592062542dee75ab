/*
 * Shows a paged list fetched with HomeApi.getHomeHot in a RecyclerView, with pull-to-refresh and
 * loading of further pages on scroll. init marks one chat conversation as read when a user is
 * logged in, builds the list and then requests page 1. Refresh, the scroll listener, retries and
 * TRYAGAIN messages all go through getDatas. A page with fewer than maxSize items is treated as
 * the last one: it sets isloadingmore, which blocks scroll loading until a refresh, while a full
 * page clears the flag.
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.HomeApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.easemob.applib.controller.HXSDKHelper;
import com.pelmevex.app46400.entity.home.HomeHotEntity;
import com.pelmevex.app46400.fragment.adapter.HomeHotAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * FileName : HomeHotActivity.java
 * Description : 首页热议列表
 */
public class HomeHotActivity extends BaseActivity {
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.toolbar)
    Toolbar toolbar;//顶部标题栏
    private LinearLayoutManager linearLayoutManager;
    private HomeHotAdapter adapter;
    private HomeApi<HomeHotEntity> homeApi;
    private int page = 1;
    /**
     * Starts true, so scrolling requests nothing before the first page has arrived.
     */
    private boolean isloadingmore = true;
    private List<HomeHotEntity.DataEntity> infos = new ArrayList<>();
    /**
     * If a page returns at least this many items, the next page may still have data.
     */
    private static final int maxSize = 5;

    public static final int TRYAGAIN = 0x01;
    //试着刷新数据的handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    // A TRYAGAIN message, which the adapter can post through this handler, reloads
                    // the current page.
                    getDatas(page);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        // The layout is set before binding. initViews must run before getDatas because it creates
        // homeApi and adapter.
        setContentView(R.layout.activity_homehot);
        setSlidrCanBack();
        ButterKnife.bind(this);
        initViews();
        getDatas(page);
    }

    private void initViews() {
        toolbar.setContentInsetsAbsolute(0, 0);
        // If the chat calls fail, for example because the conversation is null, the error is
        // printed and list setup carries on.
        try {
            //已登录时将每日话题会话标记为已读并清除通知
            if (MyApplication.getInstance().isLogin()) {
                EMConversation conversation = EMChatManager.getInstance().getConversationByType(
                        "qianfan_daily_topic", EMConversation.EMConversationType.Chat);
                conversation.markAllMessagesAsRead();
                HXSDKHelper.getInstance().getNotifier().reset();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        homeApi = new HomeApi<>();

        swiperefreshlayout.setColorSchemeResources(android.R.color
                        .holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout
                .OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1, so onResponse clears the old items.
                page = 1;
                getDatas(page);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The position is kept for onScrollStateChanged, which receives only the new
                // state.
                lastVisibleItem = linearLayoutManager
                        .findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int
                    newState) {
                // Requests the next page when scrolling stops with the last position visible, for
                // example when the item count is 10 and the last visible position is 9.
                // isloadingmore is set first so that repeated idle events do not request the same
                // page again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem +
                        1 == adapter.getItemCount() && !isloadingmore) {
                    isloadingmore = true;
                    page++;
                    getDatas(page);
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        adapter = new HomeHotAdapter(this, infos, handler);
        recyclerView.setAdapter(adapter);
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button calls onBackPressed, which finishes the activity.
                onBackPressed();
            }
        });
    }

    /**
     * @param nowPage 当前页
     */
    private void getDatas(final int nowPage) {
        // nowPage is final, so the callback checks the page this request asked for, while the page
        // field may change through a refresh or scroll.
        homeApi.getHomeHot(nowPage, new QfResultCallback<HomeHotEntity>() {

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                swiperefreshlayout.setRefreshing(false);
            }


            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(HomeHotActivity.this, "网络请求失败", Toast
                        .LENGTH_SHORT).show();
                // A failed first page shows the failed view, and tapping it retries with the page
                // field. A failed later page keeps the items already loaded and sets the footer
                // state to 3.
                if (nowPage == 1) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDatas(page);
                        }
                    });
                } else {
                    adapter.setFooterState(3);
                }
            }

            @Override
            public void onResponse(final HomeHotEntity response) {
                super.onResponse(response);
                try {
                    mLoadingView.dismissLoadingView();
                    // A ret of 0 is success. Any other value shows the response text and puts up
                    // the failed view, whatever the page.
                    if (response.getRet() == 0) {

                        int size = response.getData().size();
                        // Page 1 clears the old items first, so a refresh replaces the list
                        // instead of adding to it.
                        if (nowPage == 1) {
                            adapter.clear();
                            if (size == 0) {
                                //显示暂无数据页面

                                mLoadingView.showEmpty();
                            }

                        }
                        // Adds the items at the current count, which is the end of the list.
                        adapter.addItem(response.getData(), adapter
                                .getItemCount());
                        setFooterState(response.getData().size());
                        // With maxSize 5, a page of 5 items gets footer state 1 and leaves
                        // scrolling free to load the next page. A page of 3 items gets footer
                        // state 2 and sets isloadingmore, so no further page is requested until a
                        // refresh.
                        if (size < maxSize) {
                            isloadingmore = true;
                        } else {
                            isloadingmore = false;
                        }
                    } else {
                        Toast.makeText(HomeHotActivity.this, response.getText(),
                                Toast.LENGTH_LONG).show();
                        adapter.setFooterState(3);
                        mLoadingView.showFailed();
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getDatas(page);
                            }
                        });
                    }
                } catch (Exception e) {
                    // If the data list is null or anything else fails here, the error is printed
                    // and the remaining updates are skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Turns an item count into a footer state: maxSize or more gives 1, a count from 0 to maxSize
     * minus 1 gives 2, and a negative count leaves the footer as it is.
     */
    private void setFooterState(int size) {
        if (size >= maxSize) {
            adapter.setFooterState(1);
        } else if (size >= 0 && size < maxSize) {
            adapter.setFooterState(2);
        }
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        // Ends the activity with finish, which the close button also reaches.
        finish();
    }
}
