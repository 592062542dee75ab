/*
 * Shows a header of ads and shortcuts above a paged pai list, with pull to refresh and load more
 * on scroll. getData requests the current page through requestData, which subclasses override to
 * use another endpoint. The response either resets the list for page 1 or appends to it. The
 * scroll listener, refresh listener, retry handler and scrollToTop all share page, isloadingmore
 * and the adapter's footer state.
 */
package com.pelmevex.app46400.fragment.pai;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.fragment.adapter.PaiRecommendAdPagerAdapter;
import com.pelmevex.app46400.fragment.adapter.Pai_Tag_NewFragmentAdapter;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页：头部（广告轮播、24小时活跃、周/月热门）和分页的拍拍列表
 */
public class PaiRecommendFragment extends BaseFragment {
    /**
     * A handler message with this code reloads the current page.
     */
    public static final int TRYAGAIN = 1;
    /**
     * 一页的条数，少于它就是最后一页
     */
    private static final int PAGE_SIZE = 10;

    @Bind(R.id.ll_header)
    LinearLayout ll_header;
    @Bind(R.id.vp_ad)
    ViewPager vp_ad;
    @Bind(R.id.tv_24h_active)
    TextView tv_24h_active;
    @Bind(R.id.tv_hot)
    TextView tv_hot;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    protected PaiApi<PaiRecommendEntity> paiApi;
    private Pai_Tag_NewFragmentAdapter adapter;
    private PaiRecommendAdPagerAdapter adAdapter;
    private List<PaiRecommendEntity.DataEntity.ListEntity> infos = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * Holds the next page to request, counting from 1, and is reset to 1 by refresh and by
     * scrollToTop.
     */
    private int page = 1;
    /**
     * True while a request for more is running and also once the last page is known, which blocks
     * further load more. It starts true, so scrolling cannot load more before page 1 returns.
     */
    private boolean isloadingmore = true;
    private On24hActiveClickListener on24hActiveClickListener;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
                // Retries with the current page, which the scroll listener has already advanced.
                getData();
            }
        }
    };

    public interface On24hActiveClickListener {
        void onClick();
    }

    public void setOn24hActivityClickListener(On24hActiveClickListener on24hActiveClickListener) {
        this.on24hActiveClickListener = on24hActiveClickListener;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai_recommend;
    }

    @Override
    protected void init() {
        paiApi = new PaiApi<>();
        adAdapter = new PaiRecommendAdPagerAdapter(mcontext);
        vp_ad.setAdapter(adAdapter);
        tv_24h_active.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (on24hActiveClickListener != null) {
                    on24hActiveClickListener.onClick();
                }
            }
        });
        tv_hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mcontext, Pai_WeekorMonthHotActivity.class));
            }
        });
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        linearLayoutManager = new LinearLayoutManager(mcontext);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads more only when scrolling has stopped on the adapter's last position and
                // nothing is blocking; with an item count of 11, the last visible position must be
                // 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isloadingmore
                        && linearLayoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    isloadingmore = true;
                    page++;
                    getData();
                }
            }
        });
        adapter = new Pai_Tag_NewFragmentAdapter(getActivity(), infos, handler, getFragmentManager());
        recyclerView.setAdapter(adapter);
        // The full-screen loading view covers the first page until a successful response dismisses
        // it.
        mLoadingView.showLoading();
        getData();
    }

    /**
     * 请求一页拍拍；订阅页换成自己的接口
     */
    protected void requestData(int page, QfResultCallback<PaiRecommendEntity> callback) {
        paiApi.getRecommend(page, callback);
    }

    private void getData() {
        // Captures the page that was asked for, so a late response is handled as that page even if
        // page has changed since.
        final int nowpage = page;
        requestData(page, new QfResultCallback<PaiRecommendEntity>() {
            @Override
            public void onAfter() {
                // 离开页面后视图已解绑
                if (swiperefreshlayout != null) swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mcontext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                onFailed(nowpage);
            }

            @Override
            public void onResponse(PaiRecommendEntity response) {
                // A nonzero ret is handled like a network error, with the server's text shown.
                if (response.getRet() != 0) {
                    Toast.makeText(mcontext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    onFailed(nowpage);
                    return;
                }
                mLoadingView.dismissLoadingView();
                List<PaiRecommendEntity.DataEntity.ListEntity> list = response.getData().getList();
                // Page 1 replaces both the list and the ad pager, and an empty first page shows
                // the empty view.
                if (nowpage == 1) {
                    adapter.clear();
                    adAdapter.addAllData(response.getData().getTop_ad());
                    if (list.size() == 0) {
                        mLoadingView.showEmpty();
                    }
                }
                adapter.addItem(list, adapter.getItemCount());
                // Fewer than PAGE_SIZE rows marks the last page. With 7 rows the flag stays true
                // and the footer gets 2; with 10 rows it clears and the footer gets 1.
                isloadingmore = list.size() < PAGE_SIZE;
                adapter.setFooterState(isloadingmore ? 2 : 1);
            }
        });
    }

    /**
     * Any failed page sets the footer to 3. Only a failed first page also shows the failed view,
     * and a tap on that view shows loading and requests again.
     */
    private void onFailed(int nowpage) {
        adapter.setFooterState(3);
        if (nowpage == 1) {
            mLoadingView.showFailed();
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mLoadingView.showLoading();
                    getData();
                }
            });
        }
    }

    /**
     * 回到顶部并刷新
     */
    public void scrollToTop() {
        // A null view means the fragment is not bound, so nothing is done.
        if (recyclerView == null) {
            return;
        }
        recyclerView.smoothScrollToPosition(0);
        // The spinner is shown by hand because setting it in code does not call onRefresh; onAfter
        // hides it again.
        swiperefreshlayout.setRefreshing(true);
        page = 1;
        getData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adapter != null) {
            // Lets the list adapter release its event bus registration.
            adapter.unRegisterBus();
        }
    }
}
