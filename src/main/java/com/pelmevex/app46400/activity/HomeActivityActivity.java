/*
 * Shows a paged list of activity entries that HomeApi fetches and HomeActivityAdapter displays.
 * getDatas is the single entry point for loading. A pull-to-refresh resets page to 1, and the
 * response then replaces the list. Scrolling to the last item while idle requests page + 1, and
 * the response appends to the list. The shared fields page and isloadingmore link the scroll
 * listener, the refresh listener, the retry paths and the response handling. The adapter also
 * receives the handler, so it can ask for the current page again by sending TRYAGAIN.
 */
package com.pelmevex.app46400.activity;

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

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.HomeApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.home.HomeActivitysEntity;
import com.pelmevex.app46400.fragment.adapter.HomeActivityAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:活动列表
 */
public class HomeActivityActivity extends BaseActivity {


    /**
     * 再次请求API
     */
    public static final int TRYAGAIN = 0x0001;

    /**
     * Page-size threshold: a response with at least 10 items is taken to mean that more pages may
     * follow.
     */
    private static final int maxSize = 10;


    /**
     * Current page, starting at 1. Refresh resets it, bottom-scroll increments it, and the retry
     * paths reuse it.
     */
    private int page = 1;
    private HomeActivityAdapter adapter;
    private HomeApi<HomeActivitysEntity> homeApi;
    private List<HomeActivitysEntity.DataEntity> infos = new ArrayList<>();
    @Bind(R.id.btn_back)
    RelativeLayout btn_back;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.toolbar)
    Toolbar toolbar;


    /**
     * Kept in a field so the scroll listener and scrollToTop can query visible positions.
     */
    private LinearLayoutManager linearLayoutManager;
    //是否加载更多
    private boolean isloadingmore = true;
    //handler处理器
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A TRYAGAIN message from the adapter reloads whatever page is current. Other message
            // codes are ignored.
            switch (msg.what) {
                case TRYAGAIN:
                    getDatas(page);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * setContentView must run before ButterKnife.bind so the views exist. initViews must run
     * before getDatas, because getDatas uses the homeApi and adapter that initViews creates.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_homeactivity);
        ButterKnife.bind(this);
        setSlidrCanBack();
        initViews();
        getDatas(page);
    }

    @Override
    protected void setAppTheme() {

    }

    /**
     * 获取活动数据
     *
     * @param nowPage 当前页数
     */
    private void getDatas(final int nowPage) {
        // nowPage is fixed per request. The failed-view click listeners below instead read the
        // page field when they are clicked.
        homeApi.getHomeActivitys(nowPage, new QfResultCallback<HomeActivitysEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();

            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Footer state 3 is the same state set for a response with a non-zero ret.
                adapter.setFooterState(3);
                Toast.makeText(HomeActivityActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                // Only a failure on the first page replaces the screen with the failed view.
                // Failures on later pages leave the loaded items visible.
                if (nowPage == 1) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getDatas(page);
                        }
                    });
                }
                // The refresh spinner is stopped on both the error path and the success path.
                if (swiperefreshlayout != null) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(HomeActivitysEntity response) {
                super.onResponse(response);
                try {
                    mLoadingView.dismissLoadingView();
                    if (response.getRet() == 0) {
                        int size = response.getData().size();
                        // On page 1 the adapter is cleared first, so a refresh replaces the items
                        // instead of appending to them. An empty first page also shows the empty
                        // view.
                        if (nowPage == 1) {
                            adapter.clear();
                            if (size == 0) {
                                mLoadingView.showEmpty();
                            }
                        }
                        adapter.addItem(response.getData(), adapter.getItemCount());
                        setFooterState(response.getData().size());
                        // A short page, for example 7 items, sets isloadingmore to true, which
                        // stops the scroll listener from asking for more. A full page of 10 sets
                        // it to false, so the next bottom-scroll loads page + 1.
                        if (size < maxSize) {
                            isloadingmore = true;
                        } else {
                            isloadingmore = false;
                        }
                    } else {
                        Toast.makeText(HomeActivityActivity.this, response.getText(), Toast.LENGTH_LONG).show();
                        adapter.setFooterState(3);
                        if (nowPage == 1) {
                            mLoadingView.showFailed();
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getDatas(page);
                                }
                            });
                        }
                    }
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Sizes of 10 or more give footer state 1, sizes from 0 to 9 give state 2, and a negative size
     * leaves the footer unchanged.
     */
    private void setFooterState(int size) {
        if (size >= maxSize) {
            adapter.setFooterState(1);
        } else if (size >= 0 && size < maxSize) {
            adapter.setFooterState(2);
        }
    }

    private void initViews() {
        toolbar.setContentInsetsAbsolute(0, 0);
        homeApi = new HomeApi<>();

        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Setting page back to 1 makes the response clear the adapter before adding items.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(page);
            }
        });
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // More items load only when scrolling has stopped and the last visible position is
                // the adapter's final item. For example, with 10 items, a last visible position of
                // 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter
                        .getItemCount()) {
                    // The flag is set before the request so repeated idle events do not send
                    // duplicate requests. Only a successful response with a full page clears it
                    // again.
                    if (isloadingmore == false) {
                        isloadingmore = true;
                        page = page + 1;
                        getDatas(page);
                        LogUtils.e("onScrollStateChanged==》", "到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter = new HomeActivityAdapter(this, infos, handler);
        recyclerView.setAdapter(adapter);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }


    /**
     * If the first visible position is past 20, the list jumps to 20 at once and then animates to
     * 0. For example, at 150 the animation covers 20 items instead of 150.
     */
    public void scrollToTop() {
        if (recyclerView != null) {

            if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);

        }
    }
}
