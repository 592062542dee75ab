/*
 * Shows a paged list in a dialog that is pinned to the bottom of the screen and sized from the
 * screen height. Pages are fetched through RewardApi using the id and type passed in the
 * arguments. The first page loads in initData, pull-to-refresh reloads page 1, and scrolling to a
 * fully visible last item while the footer is in state 10 asks for the next page. All requests go
 * through getData, whose callbacks share mPage and isLoading with those listeners and set the
 * footer state that allows or blocks further loads. The recycler gets the adapter created in
 * initData, so initData must run before initView for the list to show anything.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.RewardApi;
import com.pelmevex.app46400.base.BaseDialogFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.reward.RewardListEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.LoadingView;
import com.pelmevex.app46400.wedgit.adapter.RewardListAdapter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 打赏明细列表对话框
 */
public class RewardListDialog extends BaseDialogFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.imv_close)
    ImageView imvClose;
    @Bind(R.id.ll_header)
    RelativeLayout llHeader;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Built over infos with mHandler, and the scroll listener reads its item count and footer
     * state.
     */
    private RewardListAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private RewardApi<RewardListEntity> api;
    private RewardListEntity entity = new RewardListEntity();
    private List<RewardListEntity.DataEntity> infos = new ArrayList<>();
    private LoadingView mLoadingView;

    private int mId;
    private int mType;
    /**
     * Holds the next page to request. It starts at 1, refresh sets it back to 1, and only a
     * successful non-empty response increments it.
     */
    private int mPage = 1;
    /**
     * Set in onBefore and cleared in onError and onResponse, so the scroll listener does not start
     * a second load while one is running.
     */
    boolean isLoading = false;

    @Override
    protected int getConvetViewId() {
        return R.layout.dialog_reward_list;
    }

    @Override
    protected void initData() {
        adapter = new RewardListAdapter(getContext(), infos, mHandler);
        api = new RewardApi<>();
        // Needs an arguments bundle; a missing "id" or "type" key reads as 0.
        mId = getArguments().getInt("id");
        mType = getArguments().getInt("type");

        mLoadingView = getLoadingView();
        // mPage is still 1 here, so this first request shows the full loading view.
        getData();
    }

    @Override
    protected void initView() {

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {

        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    // Page 1 responses clear the adapter before adding, so a refresh replaces the
                    // list instead of appending to it.
                    mPage = 1;
                    getData();

            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // The last item must be completely visible. For example, with an item count of 11,
                // position 10 has to be fully shown. Loading also waits for the idle state, so it
                // does not fire during a fling.
                int lastVisibleItemPosition = linearLayoutManager.findLastCompletelyVisibleItemPosition();
                // 10: 底部视图为可加载更多状态
                if (lastVisibleItemPosition + 1 == adapter.getItemCount() &&
                        newState == RecyclerView.SCROLL_STATE_IDLE &&
                        adapter.getFootViewState() == 10 && !isLoading) {

                    // 上拉加载更多
                    getData();
                }


            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

    }

    @Override
    protected void setDialogAttr(Dialog dialog) {

        // Scales 722 by the screen height divided by 1334. For example, a 1920-pixel screen gives
        // 1920/1334*722 ≈ 1039.2, which is cast to 1039 below.
        float height = (float) ((float) (Utils.screenHeight(getContext()) / 1334.0) * 722.0);
        LogUtils.d("yangchen", "高度:" + height);
        // The width is the full screen width, and the bottom gravity anchors the dialog to the
        // screen edge.
        dialog.getWindow().setLayout(Utils.screenWidth(getContext()), (int) height);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

    }

    private void getData() {
        // Captures the page this request is for, because a refresh can change mPage before the
        // response arrives.
        final int page = mPage;
        api.getRewardList(mId, mType, mPage, new QfResultCallback<RewardListEntity>() {

            @Override
            public void onBefore(Request request) {
                isLoading = true;
                // Only the first page covers the list with the loading view; later pages show
                // progress through the footer.
                if (mPage == 1) {
                    mLoadingView.showLoading(false);
                }

                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // unbind in the view binder sets this field to null, so this check covers a
                // callback that arrives after that.
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                    swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                isLoading = false;
                // Footer state 13 is set on both failure paths, the network error here and a
                // nonzero ret below.
                adapter.setFootviewState(13);
                // The loading view keeps its context after the dialog is closed; getContext() does not.
                Toast.makeText(mLoadingView.getContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
                // Only a failed first page switches to the failed view. Its retry calls getData
                // with mPage still at 1.
                if (mPage == 1) {
                    mLoadingView.showFailed(false);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onResponse(RewardListEntity response) {
                super.onResponse(response);
                // A later page that a pull-to-refresh overtook is dropped, as it would land as page 1.
                if (page != mPage) return;
                mLoadingView.dismissLoadingView();
                isLoading = false;

                // A ret of 0 is the success path; any other value is shown as the server's text
                // and handled like an error.
                if (response.getRet() == 0) {
                    int size = response.getData().size();
                    // An empty first page shows the empty state after clearing the list.
                    if (mPage == 1) {
                        adapter.clear();
                        if (size == 0) {

                            mLoadingView.showEmpty(false);
                        }
                    }
                    if (size > 0) {
                        mPage++;
                        adapter.addItem(response.getData());
                        // A page with fewer than 5 items counts as the last one. For example, 3
                        // items set footer 12, which stops further loads because the scroll
                        // listener needs 10. Exactly 5 items move mPage from 1 to 2 and set footer
                        // 10.
                        if (size < 5) {
                            adapter.setFootviewState(12);
                        } else {
                            adapter.setFootviewState(10);
                        }
                    } else {
                        adapter.setFootviewState(12);
                    }
                } else {
                    Toast.makeText(mLoadingView.getContext(), response.getText(), Toast.LENGTH_LONG).show();
                    adapter.setFootviewState(13);
                    if (mPage == 1) {
                        mLoadingView.showFailed(false);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getData();
                            }
                        });
                    }
                }
            }
        });

    }

    /**
     * The adapter receives this handler. Message code 3 re-requests the current mPage, and other
     * codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    getData();
                    break;
            }
        }
    };
}
