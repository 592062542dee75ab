/*
 * Shows the newest topics as a paged list whose first load waits until the fragment is first
 * visible to the user, not until init. Pull-to-refresh resets page to 1, an idle scroll that
 * reaches the end requests the next page, and a TRYAGAIN message retries the current page, all
 * through getData. isloadingmore starts true, and only a reply with rows sets it false, which
 * gates the scroll-triggered load. The toolbar is hidden when setToolBarGone is called before
 * init.
 */
package com.pelmevex.app46400.fragment.pai;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.PaiNewTopicEntity;
import com.pelmevex.app46400.fragment.pai.adapter.PaiNewTopicAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class PaiNewTopicFragment extends BaseFragment {
    /**
     * Created in initViews, or by getData when a visibility callback arrives first.
     */
    private PaiApi<PaiNewTopicEntity> api;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.pai_newtopic_toolbar)
    Toolbar toolbar;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private PaiNewTopicAdapter adapter;
    /**
     * default is show titleBar
     */
    private boolean isShowTitleBar = true;
    /**
     * Page the next request asks for; raised by the scroll listener and reset to 1 by
     * pull-to-refresh.
     */
    private int page = 1;
    /**
     * Makes only the first visible hint trigger a load.
     */
    private boolean isFirst = true;
    /**
     * True while scroll loading must not start: set before each scroll-triggered request and after
     * an empty reply, and cleared only by a reply with at least one row.
     */
    private boolean isloadingmore = true;
    private List<PaiNewTopicEntity.DataEntity> infos = new ArrayList<>();
    /**
     * Retries the current page when a TRYAGAIN message arrives; the adapter is given this handler
     * in initViews.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TRYAGAIN:
                    getData(page);
                    break;
            }
        }
    };
    public static final int TRYAGAIN = 1;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai_newtopic;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            if (isFirst) {
                isFirst = false;
                getData(page);
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void init() {
        initViews();
    }

    private void initViews() {
        // isShowTitleBar is read only here, so setToolBarGone takes effect only when called before
        // init.
        if (!isShowTitleBar)
            toolbar.setVisibility(View.GONE);
        /** initApi */
        api = new PaiApi<>();
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1; the reply for page 1 clears the adapter before rows
                // are added.
                page = 1;
                getData(page);
            }
        });
        linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(false);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Records the last visible position on every scroll for the idle check below.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // lastVisibleItem comes from the last onScrolled call.
                if (newState == RecyclerView.SCROLL_STATE_IDLE
                        && (lastVisibleItem + 1) == adapter.getItemCount()
                        && !isloadingmore) {
                    // Setting the flag first keeps another idle event from asking for the next
                    // page again before the reply arrives.
                    isloadingmore = true;
                    page++;
                    getData(page);
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        adapter = new PaiNewTopicAdapter(getActivity(), infos, handler);
        recyclerView.setAdapter(adapter);
    }

    private void getData(final int nowpage) {
        // setUserVisibleHint can call this before init has created the api.
        if (api == null)
            api = new PaiApi<>();
        // nowpage keeps the page this call was made for, and the reply is handled by it rather
        // than by the current page field.
        api.getNewTopic(page, new QfResultCallback<PaiNewTopicEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The view is unbound once the page is left before the reply comes.
                if (swiperefreshlayout != null) swiperefreshlayout.setRefreshing(false);
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mcontext, "网络请求失败", Toast.LENGTH_SHORT).show();
                adapter.setFooterState(3);
                // Only a first-page failure replaces the screen with the retry view; later pages
                // show the toast and the footer retry.
                if (nowpage == 1) {
                    mLoadingView.showFailed();
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getData(page);
                        }
                    });
                }
            }

            @Override
            public void onResponse(PaiNewTopicEntity response) {
                super.onResponse(response);
                try {
                    // Every reply, successful or not, first removes the loading view.
                    mLoadingView.dismissLoadingView();
                    if (response.getRet() == 0) {
                        int size = response.getData().size();
                        /**
                         * page = 1 , clear
                         */
                        if (nowpage == 1) {
                            // Page 1 replaces the list, and an empty first page also shows the
                            // empty view.
                            adapter.clear();
                            if (size == 0)
                                mLoadingView.showEmpty();
                        }
                        // Rows re-enable scroll loading with footer 1, and an empty page keeps it
                        // disabled with footer 2; a page of 3 rows still ends on footer 2 but
                        // leaves isloadingmore false, so scrolling to the end asks for the next
                        // page.
                        if (size > 0) {
                            isloadingmore = false;
                            adapter.setFooterState(1);
                        } else {
                            isloadingmore = true;
                            adapter.setFooterState(2);
                        }
                        // New rows go at the adapter's current item count, after the existing
                        // rows.
                        adapter.addItem(response.getData(), adapter.getItemCount());
                        /**
                         * 当数据小于一页的时候，也将footer设置为不足
                         */
                        if (size < 5)
                            adapter.setFooterState(2);
                    } else {
                        // A non-zero ret shows the server's text and sets footer 3, and for page 1
                        // it also shows the retry view as onError does.
                        Toast.makeText(mcontext, response.getText(), Toast.LENGTH_LONG).show();
                        adapter.setFooterState(3);
                        if (nowpage == 1) {
                            mLoadingView.showFailed();
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getData(page);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // Exceptions while handling the reply are only printed.
                    e.printStackTrace();
                }
            }
        });
    }

    public void setToolBarGone() {
        // Only stores the flag; initViews applies it.
        isShowTitleBar = false;
    }
}
