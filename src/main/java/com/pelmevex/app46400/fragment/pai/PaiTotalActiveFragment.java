/*
 * Shows a paged list of active users with pull-to-refresh, load-more at the bottom, a
 * scroll-to-top reload and follow updates arriving over the application bus. init registers on the
 * bus, sets up the views and requests the current page. Every request goes through getData, whose
 * onBefore and onAfter callbacks toggle isNotLoading; each ret 0 reply advances page in
 * handleResponse. isShowLoadingView routes loading and failure to the full-screen view until the
 * first successful reply, and to the adapter footer after it. Requests carry TAG so
 * reloadFirstPage and onDestroy can cancel them.
 */
package com.pelmevex.app46400.fragment.pai;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.base.OkHttpClientManager;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.PaiTotalActiveEntity;
import com.pelmevex.app46400.event.FollowUserEvent;
import com.pelmevex.app46400.fragment.pai.adapter.PaiTotalActiveAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.List;

public class PaiTotalActiveFragment extends BaseFragment {
    @Override
    public int getLayoutID() {
        return R.layout.fragment_paitotalhactive;
    }

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private List<PaiTotalActiveEntity.DataEntity> datas;
    private PaiTotalActiveAdapter adapter;
    private PaiApi<PaiTotalActiveEntity> paiApi;
    private LinearLayoutManager linearLayoutManager;

    //是否显示加载过度
    private boolean isShowLoadingView = true;
    private static final int type = 0;
    /**
     * The next page to request: each ret 0 reply raises it, empty or not, so after page 3 comes
     * back empty the next load asks for page 4; only reloadFirstPage sets it back to 1.
     */
    private int page = 1;
    /**
     * False from onBefore until onAfter, so a scroll to the bottom starts no second request while
     * one is out; the footer retry path does not check it.
     */
    private boolean isNotLoading = true;
    /**
     * Set to the class name in init and attached to each request; cancelTag matches on it.
     */
    private String TAG;

    @Override
    protected void init() {
        MyApplication.getBus().register(this);
        paiApi = new PaiApi<>();
        TAG = getClass().getName();
        initViews();
        getData();
    }

    private void initViews() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);  //丝滑般顺滑
        recyclerView.setHasFixedSize(true);  //保证item的数目不会发生变化时提告诉RecyclerView
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter is given the handler, which answers FootView_GET_DATA_AGAIN messages with a
        // new request.
        adapter = new PaiTotalActiveAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);

        initListener();
    }

    /**
     * 注册监听事件： 下拉刷新
     * 上滑加载更多
     */
    private void initListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadFirstPage();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read when scrolling stops: with an item count of 21, a last visible position of
                // 20 means the bottom is showing, and footer state 5 is set before the request.
                int lastPos = linearLayoutManager.findLastVisibleItemPosition();
                if (lastPos + 1 == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE
                        && isNotLoading) {  //上滑到底！！ + 滑动闲置状态
                    adapter.setFootState(5);  //设置状态为正在加载
                    getData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void getData() {
        paiApi.getHotUserList(page, type, TAG, new QfResultCallback<PaiTotalActiveEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Cleared before the request goes out; onAfter sets it back.
                isNotLoading = false;
                if (isShowLoadingView) {
                    mLoadingView.showLoading(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                isNotLoading = true;
                if (swiperefreshlayout.isRefreshing()) {
                    swiperefreshlayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                if (isShowLoadingView) {
                    // A retry from the failed view re-requests the same page, since page only
                    // moves after a ret 0 reply.
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFootState(8);
                }
            }

            @Override
            public void onResponse(PaiTotalActiveEntity response) {
                super.onResponse(response);
                handleResponse(response);
            }
        });
    }

    private void handleResponse(PaiTotalActiveEntity response) {
        switch (response.getRet()) {
            case 0:  //请求成功
                if (isShowLoadingView) {
                    mLoadingView.dismissLoadingView();
                    isShowLoadingView = false;  //其他时候则应该显示在最后底部
                }
                // Both branches append and raise page; page 1 clears first, so a refresh or reload
                // replaces the list rather than growing it.
                if (response.getData().size() != 0) {
                    if (page == 1) {
                        adapter.clear();
                        adapter.addData(response.getData());
                        ++page;
                    } else {
                        adapter.addData(response.getData());
                        ++page;
                    }
                    adapter.setFootState(6);
                } else {
                    // An empty first page leaves nothing of the earlier list.
                    if (page == 1) adapter.clear();
                    // An empty page still raises page, so load-more keeps moving past it.
                    adapter.setFootState(7);
                    ++page;
                }
                break;
            // ret 1 is handled like a network error; any other ret is only logged and leaves page,
            // the list and the footer unchanged.
            case 1:  //数据请求失败
                if (isShowLoadingView) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFootState(8);
                }
                break;
            default:
                LogUtils.e(TAG, "no such ret");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tagged requests are cancelled and queued retry messages and a pending scrollToTop reload
        // removed before the fields are nulled, so they stop once the fragment is gone.
        OkHttpClientManager.cancelTag(TAG);
        handler.removeCallbacksAndMessages(null);
        handler = null;
        paiApi = null;
        adapter = null;
        datas = null;
        linearLayoutManager = null;
        MyApplication.getBus().unregister(this);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-requests the current page; page has not moved since the failure, so this fetches
            // the page that failed.
            if (msg.what == FootView_GET_DATA_AGAIN) {
                getData();
                adapter.setFootState(5);
            }
        }
    };

    /**
     * totalActive页面关注的时候的事件处理
     */
    public void onEventMainThread(FollowUserEvent event) {
        LogUtils.e("onEventMainThread", "total active: " + event.isEnterFromTotalActive());
        // Only events marked as coming from this page change the adapter, at the row position the
        // event carries.
        if (event.isEnterFromTotalActive()) {
            adapter.handleFollowUserOperation(event.getPosition(), event.isFollow());
        }
    }

    public static final int FootView_GET_DATA_AGAIN = 1204;


    public void scrollToTop() {
        if (recyclerView != null) {
            // Far down the list it first jumps to row 20, so the smooth scroll animates at most 20
            // rows: from row 150 it jumps to 20, then glides to 0.
            if(linearLayoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            // If a refresh is already showing, no second reload is queued; otherwise the spinner
            // shows and page 1 is reloaded 1000 ms later through the handler, which onDestroy
            // clears.
            if(!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        reloadFirstPage();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Resetting to page 1 makes handleResponse clear the list before adding. A next page still
     * loading is cancelled, so its reply cannot land as page 1.
     */
    private void reloadFirstPage() {
        // Footer state 5 is set first, as the scroll load does before its request.
        adapter.setFootState(5);
        OkHttpClientManager.cancelTag(TAG);
        page = 1;
        getData();
    }
}
