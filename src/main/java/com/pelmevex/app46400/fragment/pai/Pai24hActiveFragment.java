/*
 * Shows a paged list of hot users, loading the first page as soon as the fragment is initialised
 * and further pages when the list is scrolled to its end. getData requests the current page under
 * the fragment's TAG, and its callbacks drive two flags. isNotLoading blocks scroll-triggered
 * loads while a request is in flight, and isShowLoadingView sends progress and errors to the
 * full-screen loading view until the first successful reply, then to the adapter's footer.
 * handleResponse replaces or appends rows and advances page, and pull-to-refresh, scrollToTop and
 * the footer retry message all lead back into getData. onDestroy cancels tagged requests, drops
 * pending handler messages and unregisters from the bus.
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
import com.pelmevex.app46400.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app46400.event.FollowUserEvent;
import com.pelmevex.app46400.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.List;

public class Pai24hActiveFragment extends BaseFragment {
    /**
     * Created in init and set to null in onDestroy; getData uses it without a null check, so init
     * must run first.
     */
    private PaiApi<Pai24hActiveEntity> paiApi;
    /**
     * 请求参数
     */
    private int type = 1;
    /**
     * True until the first reply with ret 0; while true, progress and failures use mLoadingView,
     * and afterwards they use the adapter footer.
     */
    private boolean isShowLoadingView = true;// 标示是否显示loadingview
    /**
     * Page number sent with the next request; starts at 1, is incremented after every reply with
     * ret 0, including empty ones, and is reset to 1 by reloadFirstPage.
     */
    private int page = 1;
    /**
     * Set false in onBefore and back to true in onAfter; the scroll listener reads it so that
     * reaching the end again does not start a second request.
     */
    private boolean isNotLoading = true;// 标示是否正在加载

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private Pai24hActiveAdapter adapter;
    /**
     * Holds the class name and serves both as the request tag that onDestroy and reloadFirstPage
     * cancel by and as the log tag.
     */
    private String TAG;
    private List<Pai24hActiveEntity.DataEntity> datas;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Message code that handler answers by fetching the current page again; the adapter receives
     * this handler in initViews.
     */
    public static final int FootView_GET_DATA_AGAIN = 1204;// footview二次请求的标示

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    protected void init() {
        paiApi = new PaiApi<>();
        TAG = getClass().getName();
        // Paired with the unregister call in onDestroy.
        MyApplication.getBus().register(this);
        // Views are set up before the first request because the request callbacks touch the
        // adapter and the refresh layout.
        initViews();
        getData();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        /**
         * 如果确定每个item的高度是固定的，设置这个选项可以提高性能
         */
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        /**
         * 禁用嵌套滚动
         */
        recyclerView.setNestedScrollingEnabled(false);
        // The handler already exists here because it is built by a field initializer, so the
        // adapter never receives null.
        adapter = new Pai24hActiveAdapter(getContext(),handler);
        recyclerView.setAdapter(adapter);
        initListener();
    }

    private void initListener() {
        /**
         * set onRefreshListener to SwipeRefreshLayout
         */
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh discards any page still loading and starts again from page 1.
                reloadFirstPage();
            }

        });
        /**
         * 上拉加载监听
         */
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            /**
             * 当recyclerView的状态发生改变时调用该方法
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                /**
                 * 获取最后一个完全显示的ItemPosition
                 */
                int lastVisiblePostion = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // Loading more starts only when scrolling stops with the last adapter position
                // fully visible: with 11 items, position 10 gives 10 + 1 == 11 and triggers,
                // position 9 does not.
                int totlaItemCount = adapter.getItemCount();
                /**
                 * 判断当前是否处于上拉加载的状态
                 */
                if (lastVisiblePostion + 1 == totlaItemCount && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    /**
                     * 如果是正在加载状态则返回,否则就可以进行上拉加载操作
                     */
                    if (isNotLoading == false) {
                        return;
                    }
                    // The footer is switched to state 5 before the request for the current page is
                    // sent.
                    adapter.setFootState(5);
                    getData();
                }
            }

            /**
             * 当recyclerView被滑动时调用该方法
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 获取网络数据
     */
    private void getData() {
        // Sends the current values of page and type, so callers set page before calling this.
        paiApi.getHotUserList(page, type, TAG, new QfResultCallback<Pai24hActiveEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                isNotLoading = false;
                if (isShowLoadingView)
                    mLoadingView.showLoading(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // Before the first successful reply a failure replaces the screen with a retry
                // view; after it, only the footer reports the error.
                if (isShowLoadingView) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Retrying asks for the same page again, since page only moves on a
                            // ret 0 reply.
                            getData();
                        }
                    });
                } else {
                    adapter.setFootState(8);//显示footview 网络加载失败
                }
            }

            @Override
            public void onResponse(Pai24hActiveEntity response) {
                super.onResponse(response);
                handleResponse(response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Clears the in-flight flag and stops the spinner started by pull-to-refresh or
                // scrollToTop.
                isNotLoading = true;
                if (swiperefreshlayout.isRefreshing())
                    swiperefreshlayout.setRefreshing(false);
            }
        });

    }

    /**
     * 处理网络请求的数据
     */
    private void handleResponse(Pai24hActiveEntity response) {
        // ret 0 fills the list, ret 1 is handled like a network error, and any other value is only
        // logged, leaving the views as they are.
        switch (response.getRet()) {
            case 0:
                // The full-screen loading view is dismissed once, on the first ret 0 reply, after
                // which errors move to the footer.
                if (isShowLoadingView) {
                    mLoadingView.dismissLoadingView();
                    isShowLoadingView = false;
                }
                /**
                 * 如果请求回来的数据为空
                 */
                if (response.getData().size() == 0) {
                    // An empty first page leaves nothing of the earlier list.
                    if (page == 1) adapter.clear();
                    adapter.setFootState(7);
                    page++;
                    return;
                }
                /**
                 * 每一次获取lian表内容的第一页数据时，表示刷新内容，清除之前的数据
                 */
                if (page == 1) {
                    // Page 1 replaces the whole list, so refreshes never duplicate rows; later
                    // pages are appended.
                    adapter.clear();
                    adapter.addData(response.getData());
                    page++;
                } else {
                    /**
                     * 请求的下一个lian表数据
                     */
                    adapter.addData(response.getData());
                    page++;
                }
                /**
                 * 设置footerview的状态为更新数据中
                 */
                adapter.setFootState(6);
                break;
            case 1:
                if (isShowLoadingView) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData();
                        }
                    });
                } else {
                    adapter.setFootState(8);
                }
                break;
            default:
                LogUtils.e(TAG, "no such ret");
                break;
        }
    }

    /**
     * handler
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The adapter footer is reset to state 5 right after the retry request for the current
            // page is issued.
            switch (msg.what) {
                /**
                 * footview中点击再次获取数据
                 */
                case FootView_GET_DATA_AGAIN:
                    getData();
                    adapter.setFootState(5);//显示正在刷新数据中
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels any request still tagged with TAG before the fields its callbacks use are nulled
        // below.
        OkHttpClientManager.cancelTag(TAG);
        // Pending retry messages and a pending scrollToTop reload are removed before handler is
        // nulled so none is delivered afterwards.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        paiApi = null;
        adapter = null;
        datas = null;
        linearLayoutManager = null;
        MyApplication.getBus().unregister(this);
    }

    /**
     * 关注后的事件接收
     */
    public void onEventMainThread(FollowUserEvent event) {
        LogUtils.e("onEventMainThread", "24 active: " + event.isEnterFrom24Active());
        /**
         * 判断是不进入这个fragment是来自于fragment是24小时活跃
         */
        if (event.isEnterFrom24Active()) {
            // Only events flagged as coming from this list update the adapter, at the event's
            // position and with its follow state.
            adapter.handleFollowUserOperation(event.getPosition(), event.isFollow());
        }
    }

    public void scrollToTop() {
        // Returns quietly when the views are not bound.
        if (recyclerView == null)
            return;
        // Long jumps are shortened: with the first visible row at 150 the list snaps to row 20 and
        // then smooth-scrolls only the last 20 rows to 0.
        if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
            recyclerView.scrollToPosition(20);
        }
        recyclerView.smoothScrollToPosition(0);
        // If a refresh is already showing, no second reload is scheduled.
        if (!swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(true);
        } else {
            return;
        }
        // The reload starts 1000 ms after the spinner is shown, and onDestroy removes it if it is
        // still pending.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                reloadFirstPage();
            }
        }, 1000);
    }

    /**
     * Restarts from the first page; handleResponse clears the list when page is 1. A next page
     * still loading is cancelled, so its reply cannot land as page 1.
     */
    private void reloadFirstPage() {
        adapter.setFootState(5);
        OkHttpClientManager.cancelTag(TAG);
        page = 1;
        getData();
    }


}
