/*
 * Shows a paged list of activities with pull-to-refresh and load-more on scroll. init wires the
 * views and requests page 1. getDatas clears the adapter for page 1 and appends any later page,
 * then sets the footer state from the page size. The isloadingmore flag blocks scroll-triggered
 * loads while a request runs or once a short page has arrived. The adapter is given the handler,
 * and a TRYAGAIN message reloads the current page.
 */
package com.pelmevex.app46400.fragment.home;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.HomeApi;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.home.HomeActivitysEntity;
import com.pelmevex.app46400.fragment.adapter.HomeActivityAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class HomeActivityFragment extends BaseFragment {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.btn_back)
    View btn_back;
    /**
     * One-based page number: scrolling to the end increments it and a pull resets it to 1. Retry
     * listeners and the handler read it when they fire.
     */
    private int page = 1;
    private List<HomeActivitysEntity.DataEntity> infos = new ArrayList<>();
    private HomeActivityAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * True means no further page is loaded on scroll. It starts true, so nothing loads more before
     * the first response.
     */
    private boolean isloadingmore = true;
    private HomeApi<HomeActivitysEntity> homeApi;
    /**
     * A Handler made with the no-argument constructor uses the looper of the thread that creates
     * the fragment. Message codes other than TRYAGAIN are ignored.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    getDatas(page);
                    break;
            }
        }

    };
    public static final int TRYAGAIN = 1;
    /**
     * Size of a full page; a page with fewer items is treated as the last one.
     */
    private static final int maxSize = 10;

    @Override
    public int getLayoutID() {
        return R.layout.activity_homeactivity;
    }

    /**
     * initViews must run first because it creates homeApi and the adapter that getDatas uses.
     */
    @Override
    protected void init() {
        initViews();
        getDatas(page);
    }

    private void getDatas(final int nowPage) {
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
                adapter.setFooterState(3);
                Toast.makeText(mcontext, "网络请求失败", Toast.LENGTH_SHORT).show();
                // Only a failed first page replaces the screen with the failed view; later pages
                // show the error through footer state 3.
                if(nowPage==1){
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getDatas(page);
                        }
                    });

                }
                if (swiperefreshlayout != null) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onResponse(HomeActivitysEntity response) {
                super.onResponse(response);
                try {
                    mLoadingView.dismissLoadingView();
                    // A ret of 0 is treated as success; any other value shows the server's text
                    // and footer state 3.
                    if (response.getRet() == 0) {
                        int size = response.getData().size();
                        if (nowPage == 1) {
                            adapter.clear();
                            if (size == 0) {
                                mLoadingView.showEmpty(R.mipmap.icon_empty, "这两天没有活动安排哦，敬请期待~");
                            }
                        }
                        // Appends after the current items, so a later page extends the list while
                        // page 1 starts from the emptied adapter.
                        adapter.addItem(response.getData(), adapter.getItemCount());
                        setFooterState(response.getData().size());

                        // A full page of 10 sets the flag to false, so the next scroll to the end
                        // loads the next page. A page of 7 sets it to true and stops further
                        // loads.
                        if (size < maxSize) {
                            isloadingmore = true;
                        } else {
                            isloadingmore = false;
                        }
                    } else {
                        Toast.makeText(mcontext, response.getText(), Toast.LENGTH_LONG).show();
                        adapter.setFooterState(3);
                        if(nowPage==1){
                            mLoadingView.showFailed();
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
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
     * Sets footer state 1 for 10 or more items and 2 for 0 to 9; negative sizes leave it
     * unchanged.
     */
    private void setFooterState(int size) {
        try {
            if (size >= maxSize) {
                adapter.setFooterState(1);
            } else if (size >= 0 && size < maxSize) {
                adapter.setFooterState(2);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // As a tab of the main screen there is nothing to go back to.
        btn_back.setVisibility(View.GONE);
        homeApi = new HomeApi<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);//控件颜色设置
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getDatas(page);
            }
        });
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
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
                // The load is triggered only when scrolling stops with the last adapter position
                // visible; for example, last visible 24 with 25 items.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (!isloadingmore) {
                        // The flag is set before the request so that repeated idle events cannot
                        // fetch the same page twice.
                        isloadingmore = true;
                        page++;
                        getDatas(page);
                        LogUtils.e("onScrollStateChanged==》", "到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The adapter gets the handler, which lets it post TRYAGAIN to reload the current page.
        adapter = new HomeActivityAdapter(getActivity(), infos, handler);
        recyclerView.setAdapter(adapter);

    }

    /**
     * 滑动到顶部
     */
    public void scrollToTop() {
        if (recyclerView != null) {
            // A list far down jumps to row 20 first, so the smooth scroll covers at most about 20
            // rows; for example, with first visible 150 it jumps to 20 and then animates to 0.
            if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

}
