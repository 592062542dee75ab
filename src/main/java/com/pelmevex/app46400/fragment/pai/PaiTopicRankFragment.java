/*
 * Shows a ranking of topics as a paged list with pull-to-refresh and load-more at the bottom. init
 * builds the views and adapter, then requests page 1; refresh, the bottom-of-list scroll check,
 * the full-screen retry and TRYAGAIN messages all go back through getData. getData appends each
 * reply to the adapter, clearing the adapter first for page 1. The isloadingmore flag starts true
 * and only a non-empty page clears it, so load-more waits for a page with items.
 */
package com.pelmevex.app46400.fragment.pai;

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
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.PaiTopicRankEntity;
import com.pelmevex.app46400.fragment.pai.adapter.PaiTopicRankAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Pai 排行榜 Topic
 */
public class PaiTopicRankFragment extends BaseFragment {
    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai_topicrank;
    }

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * page is the value sent with every request; load-more raises it before the call and refresh
     * resets it to 1.
     */
    private int page = 1;  //页数
    /**
     * Set true when a scroll load starts, so repeat loads wait for the reply; a failure leaves it
     * true, so scrolling alone does not retry.
     */
    private boolean isloadingmore = true;  //是否处于正在加载中
    private List<PaiTopicRankEntity.DataEntity> infos = new ArrayList<PaiTopicRankEntity.DataEntity>();
    private PaiTopicRankAdapter adapter;
    private PaiApi<PaiTopicRankEntity> api;
    private String mytopicnum;
    private LinearLayoutManager linearLayoutManager;
    @Override
    protected void init() {
        initViews();
        getData(page);
    }
    private void initViews() {
        api = new PaiApi<PaiTopicRankEntity>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData(page);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);  //丝滑般顺滑
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);  //保证item的数目不会发生变化时提告诉RecyclerView
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Recorded on each scroll step and read when scrolling stops, since the idle
                // callback does not recompute it.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more fires when scrolling comes to rest with the last item showing: with an
                // item count of 10, lastVisibleItem 9 gives 9 + 1 == 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && ((lastVisibleItem + 1) == adapter.getItemCount())) {
                    if (!isloadingmore) {
                        isloadingmore = true;
                        page++;
                        // page is raised before the request, so after a failure it still names the
                        // failed page and a retry asks for it again.
                        getData(page);
                        LogUtils.e("onScrollStateChanged==》", "到底啦");
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // The adapter shares the infos list and gets the handler, which answers TRYAGAIN messages.
        adapter = new PaiTopicRankAdapter(getActivity(), infos, mytopicnum, handler);
        recyclerView.setAdapter(adapter);
    }
    /**
     * The request sends the page field, while nowpage only decides how the reply is treated; every
     * caller passes page, so the two agree.
     */
    private void getData(final int nowpage) {
        api.getPai_TopicRank(page, new QfResultCallback<PaiTopicRankEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after both success and failure, so the refresh spinner always stops, unless
                // the page was left and its views unbound before the reply came.
                if (swiperefreshlayout != null) swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mcontext, "网络请求失败", Toast.LENGTH_SHORT).show();
                adapter.setFooterState(3);
                // Only a failed first page takes over the screen with tap-to-retry. A failed later
                // page shows the toast and the footer retry.
                if(nowpage ==1 ){
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData(page);
                        }
                    });
                }
            }

            @Override
            public void onResponse(PaiTopicRankEntity response) {
                super.onResponse(response);
                try {
                    mLoadingView.dismissLoadingView();
                    if (response.getRet() == 0) {
                        int size = response.getData().size();
                        if (nowpage == 1) {
                            // A refresh replaces the list here rather than appending to it; a page
                            // 1 with no items also switches to the empty view.
                            adapter.clear();
                            if(size==0){
                                mLoadingView.showEmpty();
                            }
                        }
                        // A non-empty page reopens load-more; an empty one keeps it closed, so
                        // scrolling stops asking once a page comes back empty.
                        if (size > 0) {
                            isloadingmore = false;
                            adapter.setFooterState(1);
                        } else {
                            isloadingmore = true;
                            adapter.setFooterState(2);
                        }

                        adapter.addItem(response.getData(), adapter.getItemCount());

                        // A short page ends with footer state 2 while load-more stays open: with 3
                        // items isloadingmore becomes false, the footer goes 1 then 2, and another
                        // scroll to the bottom still requests the next page.
                        if (size < 5) {
                            adapter.setFooterState(2);
                        }
                    } else {
                        // A nonzero ret shows the server's text and, for page 1, the same
                        // full-screen retry as a network failure.
                        Toast.makeText(mcontext, response.getText(), Toast.LENGTH_LONG).show();
                        adapter.setFooterState(3);
                        if(nowpage ==1 ) {
                            mLoadingView.showFailed();
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getData(page);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Any exception while applying the reply, such as from a null data list, is
                    // printed and dropped, and the list keeps whatever was already applied.
                    e.printStackTrace();
                }
            }
        });
    }

    public static final int TRYAGAIN = 1;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // TRYAGAIN re-requests the current page, which after a failure is still the page that
            // failed.
            switch (msg.what) {
                case TRYAGAIN:
                    getData(page);
                    break;
            }
        }
    };

}
