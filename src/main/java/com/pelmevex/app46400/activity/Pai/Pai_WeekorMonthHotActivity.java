/*
 * Shows weekly or monthly hot items in a two-column staggered grid and loads them one page at a
 * time through PaiApi.getWeekorMonthHot. Every load goes through getData, which is triggered by
 * the first open, a tab switch, pull-to-refresh, reaching the bottom, and the adapter's retry
 * message. All of these reset page to 1 except the scroll trigger, which increments it. The shared
 * fields type, page and isloadingmore decide what is requested and whether scrolling may request
 * more. The response callback replaces the list for page 1, appends for later pages, and sets the
 * adapter's footer state.
 */
package com.pelmevex.app46400.activity.Pai;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.adapter.Pai_WeekorMonthHotAdapter;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.Pai_WeekorMonthHotEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 周热门、月热门：两列瀑布流，分页加载
 */
public class Pai_WeekorMonthHotActivity extends BaseActivity {
    /**
     * A message with this what value, posted to handler (which the adapter receives), reloads the
     * current page.
     */
    public static final int TRYAGAIN = 1;
    /**
     * A response shorter than this is taken as the last page; for example, 7 items stops further
     * scroll loading.
     */
    private static final int PAGE_SIZE = 10;

    @Bind(R.id.btn_back)
    View btn_back;
    @Bind(R.id.tv_week)
    TextView tv_week;
    @Bind(R.id.tv_month)
    TextView tv_month;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private PaiApi<Pai_WeekorMonthHotEntity> paiApi = new PaiApi<>();
    private Pai_WeekorMonthHotAdapter adapter;
    private List<Pai_WeekorMonthHotEntity.DataEntity> infos = new ArrayList<>();
    /**
     * 1 周，2 月
     */
    private int type = 1;
    private int page = 1;
    /**
     * True means reaching the bottom must not fetch, either because a request is running or
     * because the last page came back short. It starts true so that no scroll load can happen
     * before the first response, and only a full page sets it back to false.
     */
    private boolean isloadingmore = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == TRYAGAIN) {
                // Footer state 1 is shown again before retrying. page is not changed, so the retry
                // requests the same page that failed.
                adapter.setFooterState(1);
                getData();
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_weekormonth);
        ButterKnife.bind(this);
        View.OnClickListener onTypeClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than tv_week selects month (2).
                type = v == tv_week ? 1 : 2;
                tv_week.setSelected(type == 1);
                tv_month.setSelected(type == 2);
                // The old items stay on screen until the page-1 response clears them in
                // onResponse.
                page = 1;
                // The spinner started here is stopped in the callback's onAfter.
                swiperefreshlayout.setRefreshing(true);
                getData();
            }
        };
        tv_week.setOnClickListener(onTypeClick);
        tv_month.setOnClickListener(onTypeClick);
        // Matches the initial type = 1.
        tv_week.setSelected(true);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }
        });
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires once scrolling stops at the very end, when canScrollVertically(1) reports
                // no more room downward, and only if no load is running and more pages remain.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !isloadingmore && !recyclerView.canScrollVertically(1)) {
                    // Set before the request so that further idle events at the bottom cannot send
                    // the same page twice.
                    isloadingmore = true;
                    page++;
                    getData();
                }
            }
        });
        adapter = new Pai_WeekorMonthHotAdapter(this, infos, handler);
        recyclerView.setAdapter(adapter);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The first load uses the full-screen loading view; later loads use the footer or the
        // refresh spinner.
        mLoadingView.showLoading();
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    private void getData() {
        // The page is captured at request time because page may change before the reply arrives
        // (for example, a refresh while page 3 is in flight). The callbacks use nowpage to choose
        // between clearing and appending.
        final int nowpage = page;
        paiApi.getWeekorMonthHot(page, type, new QfResultCallback<Pai_WeekorMonthHotEntity>() {
            @Override
            public void onAfter() {
                swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                onFailed(nowpage);
            }

            @Override
            public void onResponse(Pai_WeekorMonthHotEntity response) {
                // A non-zero ret counts as a failure, and the server's text is shown.
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    onFailed(nowpage);
                    return;
                }
                mLoadingView.dismissLoadingView();
                // Only page 1 clears the list, and only an empty page 1 shows the empty view.
                if (nowpage == 1) {
                    adapter.clear();
                    if (response.getData().size() == 0) {
                        mLoadingView.showEmpty();
                    }
                }
                adapter.addItem(response.getData(), adapter.getItemCount());
                // With 10 items this is false, so the next bottom scroll loads page + 1. With 3
                // items it is true, and the footer shows state 2.
                isloadingmore = response.getData().size() < PAGE_SIZE;
                adapter.setFooterState(isloadingmore ? 2 : 1);
            }
        });
    }

    /**
     * Footer state 3 marks a failure. Only a first-page failure replaces the screen with the
     * failed view, whose tap reloads the current page.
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
}
