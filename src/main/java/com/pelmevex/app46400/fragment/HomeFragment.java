/*
 * Home screen that shows a paged feed in a RecyclerView with pull-to-refresh, load-more on scroll
 * and an auto-advancing top ViewPager. init builds the views, attaches listeners, then sends the
 * first feed request and a separate new-gift check. Each feed reply either replaces the adapter
 * data (page 1) or appends to it, and moves the page and last_time cursor that the next request
 * sends. The event bus registration in initView is undone in onDestroy. Login, logout, visibility
 * and resume all refresh the avatar, and viewPagerLoopHandler is handed to the adapter to drive
 * the pager.
 */
package com.pelmevex.app46400.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.MainTabActivity;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.ForumSearchActivity;
import com.pelmevex.app46400.api.HomeApi;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.gold.JudgeNewGiftEntity;
import com.pelmevex.app46400.entity.home.HomeEntity;
import com.pelmevex.app46400.event.LoginEvent;
import com.pelmevex.app46400.event.LoginOutEvent;
import com.pelmevex.app46400.event.SearchUrlEvent;
import com.pelmevex.app46400.fragment.adapter.HomeAdapter;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.SharedPreferencesUtil;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.dialog.NewGiftDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {
    @Bind(R.id.tool_bar)
    Toolbar tool_bar;
    @Bind(R.id.sdv_icon)
    SimpleDraweeView sdv_icon;
    @Bind(R.id.imv_search)
    SimpleDraweeView imv_search;
    @Bind(R.id.tv_hometitle)
    TextView tv_hometitle;
    @Bind(R.id.imv_title)
    SimpleDraweeView imv_title;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.home_recyclerview)
    RecyclerView home_recyclerview;
    private HomeAdapter homeAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Starts at 1; pull-to-refresh and scrollToTop reset it to 1, reaching the list end increments
     * it, and page 1 is the only value that replaces rather than appends data.
     */
    private int page = 1;
    private int last_time = 0;//上次请求返回的最后一条非广告数据的sort
    private HomeApi<HomeEntity> homeApi = new HomeApi<>();
    private UserApi<JudgeNewGiftEntity> userApi = new UserApi<>();

    /**
     * Set before a scroll-triggered request and cleared in onAfter, so a second idle-at-bottom
     * event cannot request another page meanwhile.
     */
    private boolean isLoadingMore = false;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void init() {
        // initView runs before initListener because initListener attaches a footer listener to the
        // homeAdapter that initView creates.
        initView();
        setIcon();
        getSearchUrl();
        initListener();
        getData();
        getGiftInfo();
    }

    private void getSearchUrl() {
    }

    private void setIcon() {
        try {
            if (MyApplication.getInstance().isLogin()) {
                if (sdv_icon == null) {
                    LogUtils.e("homeFragment_setIcon", "setIcon is null");
                    return;
                }
                LogUtils.e("homeFragment_setIcon", "setIcon not null");
                try {
                    // The "" prefix turns a null face URL into the text "null" rather than a
                    // NullPointerException; the inner try keeps a failure here from reaching the
                    // outer handler.
                    sdv_icon.setImageURI(Uri.parse("" + MyApplication.getInstance().getUserDataEntity().getFaceurl()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (sdv_icon != null) {
                    sdv_icon.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/2130903240"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initView() {
        try {
            // Registration lets the onEvent and onEventMainThread methods below receive bus
            // events; onDestroy unregisters.
            MyApplication.getBus().register(this);
            // A config flag chooses between the image title and the app-name text; exactly one of
            // the two views is left visible.
            if (Utils.getBooleanFromConfig(R.string.has_home_imagetitle)) {
                tv_hometitle.setVisibility(View.GONE);
                imv_title.setVisibility(View.VISIBLE);
                imv_title.setImageURI(Uri.parse("res://" + mcontext.getPackageName() + "/2130903289"));
            } else {
                tv_hometitle.setVisibility(View.VISIBLE);
                imv_title.setVisibility(View.GONE);
                tv_hometitle.setText(R.string.app_name);
            }
            tool_bar.setTitle("");
            tool_bar.setContentInsetsAbsolute(0, 0);
            // The adapter gets this fragment and viewPagerLoopHandler, so pager messages come back
            // to the handler below.
            homeAdapter = new HomeAdapter(mcontext,this,viewPagerLoopHandler);
            home_recyclerview.setAdapter(homeAdapter);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                    android.R.color.holo_green_light,
                    android.R.color.holo_orange_light,
                    android.R.color.holo_red_light);
            // Kept in a field because the scroll listener and scrollToTop read visible positions
            // from it.
            linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
            home_recyclerview.setLayoutManager(linearLayoutManager);
            home_recyclerview.setItemAnimator(new DefaultItemAnimator());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initListener() {
        try {
            sdv_icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainTabActivity mainTabActivity = (MainTabActivity) getActivity();
                    mainTabActivity.showshawdon();
                }
            });
            imv_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), ForumSearchActivity.class));
                }
            });
            swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Resets the cursor so the reply takes the page-1 path and replaces the list.
                    page = 1;
                    last_time = 0;
                    getData();
                }
            });
            home_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private int lastVisibleItem;

                // Loads the next page only when scrolling stops with the last adapter item visible
                // and no load pending. Example: 21 items, lastVisibleItem 20 gives 20 + 1 == 21,
                // so page goes 1 → 2.
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    //防止多次加载
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == homeAdapter.getItemCount()
                            && !isLoadingMore) {
                        isLoadingMore = true;
                        page++;
                        getData();
                    }
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Recorded on every scroll so the idle check above has the latest value.
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            //FooterView点击事件
            homeAdapter.addOnFooterClickListener(new HomeAdapter.OnFooterClickListener() {
                // Retry repeats the request with the current page and last_time unchanged.
                @Override
                public void OnTryAgain() {
                    getData();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the current page and last_time; all list, cursor, footer and spinner updates happen in
     * the callback.
     */
    private void getData() {
        homeApi.requestHomeIndex(page, last_time,
                new QfResultCallback<HomeEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                    }

                    @Override
                    public void onAfter() {
                        // Stops the refresh spinner and clears isLoadingMore so a later scroll to
                        // the end can load again.
                        super.onAfter();
                        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing())
                            swipeRefreshLayout.setRefreshing(false);
                        isLoadingMore = false;
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        Toast.makeText(mcontext, "" + mcontext.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                        // Footer state 3 is set both here and when ret is non-zero.
                        homeAdapter.setFooterState(3);
                    }

                    @Override
                    public void onResponse(HomeEntity response) {
                        super.onResponse(response);
                        try {
                            // Any other ret shows the server's text and leaves the list and cursor
                            // unchanged.
                            if (response.getRet() == 0) {
                                List<HomeEntity.HomeDataEntity.HomeListEntity> homeListData = response.getData().getList();
                                // Page 1 replaces the whole data object; later pages append only
                                // the list part.
                                if (page == 1) {
                                    homeAdapter.clearData();
                                    homeAdapter.addAllData(response.getData());
                                } else {
                                    //不是第一页无需清空数据
                                    homeAdapter.addHomeListData(homeListData);
                                }
                                //首页数据中更新last_time使用
                                int count = 0;
                                if (homeListData != null)
                                    count = homeListData.size();
                                // Scans backward for the last entry that is non-null and not an
                                // ad. Example: 10 entries where 8 and 9 are ads, so last_time
                                // becomes entry 7's sort. If every entry is an ad or the list is
                                // empty, last_time keeps its earlier value.
                                for (int i = count - 1; i >= 0; i--) {
                                    HomeEntity.HomeDataEntity.HomeListEntity homeListEntity = homeListData.get(i);
                                    if (homeListEntity == null) continue;
                                    if (homeListEntity.getIs_ad() == 1) continue;
                                    last_time = homeListEntity.getSort();
                                    break;
                                }
                                // count is 0 when the list is null, which still gives a footer
                                // state.
                                setFooterState(count);
                            } else {
                                Toast.makeText(mcontext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                                homeAdapter.setFooterState(3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 获取礼包信息
     */
    private void getGiftInfo() {
        // The gift dialog is shown at most once while the stored flag is true, because showing it
        // clears the flag.
        userApi.requestJudgeNewGift(new QfResultCallback<JudgeNewGiftEntity>() {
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
            }

            @Override
            public void onResponse(JudgeNewGiftEntity response) {
                super.onResponse(response);
                JudgeNewGiftEntity.DataEntity info = response.getData();
                try {
                    // Shows when the stored flag is true and the user is either logged out or the
                    // server's is_alert is non-zero.
                    if (SharedPreferencesUtil.getInstance().getNewGiftShow()
                            && (!MyApplication.getInstance().isLogin() || info.getIs_alert() != 0)) {
                        NewGiftDialog.Builder.create()
                                .setUrl(info.getMall_url())
                                .setGold(info.getGift_front_str())
                                .setGetDes(info.getGift_back_str())
                                .show(getFragmentManager());
                        SharedPreferencesUtil.getInstance().setNewGiftShow(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A full page of 10 or more gives footer state 1; 0 to 9 gives state 2. Example: count 7 →
     * state 2. Negative counts set nothing, and the only caller never passes one.
     */
    private void setFooterState(int count) {
        if (count >= 10) {
            homeAdapter.setFooterState(1);
        } else if (count >= 0 && count < 10) {
            homeAdapter.setFooterState(2);
        }
    }

    /**
     * 收到SearchUrlEvent后显示搜索按钮
     */
    public void onEvent(SearchUrlEvent event) {
        try {
            LogUtils.e("HomeFragment", "收到SearchUrlEvent");
            // The null check covers events that arrive after the views were unbound.
            if (imv_search != null) imv_search.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(LoginOutEvent event) {
        // Resets the avatar to the same bundled image setIcon uses when logged out, if the view is
        // still bound.
        if (sdv_icon == null) return;
        sdv_icon.setImageURI(Uri.parse("res://" + getActivity().getPackageName() + "/2130903240"));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            setIcon();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.e("onResume", "onResume_HomeFragment");
        // Refreshes the avatar and rebinds adapter rows on each resume; homeAdapter is null only
        // if initView did not create it.
        setIcon();
        if (homeAdapter != null) {
            homeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Paired with the register call in initView; any exception is printed so
            // super.onDestroy still runs.
            MyApplication.getBus().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    public void onEventMainThread(LoginEvent event) {
        // Shows the newly logged-in user's avatar.
        setIcon();
    }

    /**
     * 滚动到顶部并刷新
     */
    public void scrollToTop() {
        // Jumping to position 20 first keeps the smooth scroll short. Example: first visible 150 →
        // jump to 20, then animate to 0.
        if (home_recyclerview != null) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            if (position > 20) {
                home_recyclerview.scrollToPosition(20);
            }
            home_recyclerview.smoothScrollToPosition(0);
            // Returns if a refresh is already running, so no second reload is scheduled.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
            } else {
                return;
            }
            // After a one-second delay, resets the cursor and reloads page 1 while the spinner
            // shows.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    page = 1;
                    last_time = 0;
                    getData();
                }
            }, 1000);
        }
    }

    /* viewPager 自动播放 */
    private ViewPager topAdViewPager = null;

    /**
     * When false, 1001 messages are re-posted every 500 ms instead of advancing the pager.
     */
    private boolean canChangeViewPagerItem = true;

    /**
     * Message 1001 advances the ViewPager in msg.obj; 1002 sets that pager to item 1, and
     * exceptions there are ignored.
     */
    private Handler viewPagerLoopHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1001://viewPager循环
                    if (canChangeViewPagerItem) {
                        topAdViewPager = (ViewPager) msg.obj;
                        changeViewPagerItem(topAdViewPager);
                    } else {
                        // A new Message is built because the one being handled goes back to the
                        // Looper after dispatch and must not be sent again.
                        Message message = new Message();
                        message.what = msg.what;
                        message.obj = msg.obj;
                        viewPagerLoopHandler.sendMessageDelayed(message, 500);
                        return false;
                    }
                    break;
                case 1002:
                    try {
                        topAdViewPager = (ViewPager) msg.obj;
                        topAdViewPager.setCurrentItem(1);
                    } catch (Exception e) {
                    }
                    break;
            }
            return false;
        }
    });

    /**
     * Advances by one and wraps at the end. Example: 5 pages, current 4 → 0; current 2 → 3.
     */
    private void changeViewPagerItem(ViewPager viewPager) {
        int count = viewPager.getAdapter().getCount();
        int curPosition = viewPager.getCurrentItem();
        if (curPosition + 1 == count) {
            viewPager.setCurrentItem(0);
        } else {
            viewPager.setCurrentItem(curPosition + 1);
        }
    }

    public void setCanChangeViewPagerItem(boolean canChangeViewPagerItem) {
        // Pauses or resumes pager auto-advance; a paused 1001 message is retried every 500 ms
        // until this is true again.
        this.canChangeViewPagerItem = canChangeViewPagerItem;
    }
}
