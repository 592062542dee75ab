/*
 * Shows a topic's hot posts in a two-column staggered grid whose loading is driven by the host
 * PaiTagActivity. init runs initViews to build the grid, scroll listener and adapter, then
 * initDatas stores the activity, which every later load request goes through. The first time the
 * page becomes visible it asks for HotListLoadDatas. Reaching the end while idle asks for
 * HotListLoadMore, gated by isloadingmore, and a message with what 1 from the adapter asks for
 * HotListTryAgain. The same scroll listener tells an optional listener to hide a floating button
 * while the list moves and to show it when the list stops.
 */
package com.pelmevex.app46400.fragment.pai;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.Bind;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.entity.pai.PaiFloatEntity;
import com.pelmevex.app46400.entity.pai.Pai_Tag_HotFragmentEntity;
import com.pelmevex.app46400.fragment.pai.adapter.Pai_Tag_HotFragmentAdapter;
import com.pelmevex.app46400.fragment.pai.paiTag.BaseTopicFragment;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.StaticUtil;

import java.util.ArrayList;
import java.util.List;

public class Pai_Topic_HotFragment extends BaseTopicFragment {

    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    public Pai_Tag_HotFragmentAdapter adapter;
    private StaggeredGridLayoutManager layoutManager;
    private PaiTagActivity paiTagActivity;

    /**
     * Pixel value read from the fab_scroll_threshold dimension in initViews; it stays zero until
     * then.
     */
    public int mScrollThreshold = 0;
    /**
     * Paging gate: load-more runs only while this is false. It starts true and this class only
     * ever sets it true, so no page is requested until other code clears it.
     */
    public boolean isloadingmore = true;

    private OnFloatingButtonVisibleChangeListener onFloatingButtonVisibleChangeListener;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai_tag_hot;
    }

    public static Pai_Topic_HotFragment newInstance() {
        return new Pai_Topic_HotFragment();
    }

    @Override
    protected void init() {
        initViews();
        initDatas();
    }

    private List<Pai_Tag_HotFragmentEntity.DataEntity> infos = new ArrayList<>();
    /**
     * Cleared after the first load request, so returning to the page does not load again.
     */
    private boolean isFirst = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser) {
            // paiTagActivity is set only in initDatas; if this runs before init, the flag stays
            // true and the load waits for the next visible call.
            if (isFirst && paiTagActivity != null) {
                isFirst = false;
                paiTagActivity.HotListLoadDatas();
            }
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initViews() {
        // Two spans, so the per-span position arrays used below have two entries.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);

        mScrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Passing null lets the manager allocate one last-visible position per span; the
                // larger is the furthest item shown, e.g. spans ending at 18 and 19 give 19.
                int[] lastPositions = layoutManager.findLastVisibleItemPositions(null);
                lastVisibleItem = Math.max(lastPositions[0], lastPositions[1]);

                final boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    PaiFloatEntity floatEntity = new PaiFloatEntity();
                    if (dy > 0) {
                        floatEntity.setIsScrollUp(false);
                    } else {
                        floatEntity.setIsScrollUp(true);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Asks for the next page only when scrolling has stopped, the last item is on
                // screen and no load is pending: with 20 items, 19 + 1 == 20 matches. The flag is
                // set first, so repeated idle events do not ask again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isloadingmore) {
                    isloadingmore = true;
                    paiTagActivity.HotListLoadMore();
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }

                // Idle shows the floating button and dragging or settling hides it; with no
                // listener added, nothing happens.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
//                       要么滑动停止要么刚释放Touch
                        if (onFloatingButtonVisibleChangeListener != null) {
                            onFloatingButtonVisibleChangeListener.OnShow();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
//                       拖拽中
                        if (onFloatingButtonVisibleChangeListener != null) {
                            onFloatingButtonVisibleChangeListener.OnHide();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        if (onFloatingButtonVisibleChangeListener != null) {
                            onFloatingButtonVisibleChangeListener.OnHide();
                        }
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The handler field already exists here because field initializers run at construction,
        // before init.
        adapter = new Pai_Tag_HotFragmentAdapter(getActivity(), infos, handler);
        recyclerView.setAdapter(adapter);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only what == 1 is handled; it asks the host to retry the hot list, and it is skipped
            // if initDatas has not run yet.
            switch (msg.what) {
                case 1:
                    if (paiTagActivity != null) {
                        paiTagActivity.HotListTryAgain();
                    }
                    break;
            }
        }
    };

    private void initDatas() {
        // The host must be a PaiTagActivity, or this cast throws ClassCastException.
        paiTagActivity = (PaiTagActivity) getActivity();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(getActivity());
    }

    /**
     * Forwards to the adapter, so it may only be called after init has created it.
     */
    public void updateLikeView(int position, int likeType) {
        adapter.updateLikeView(position, likeType);
    }


    @Override
    public String getSelfTag() {
        return StaticUtil.PaiTag.PAI_TOPIC_HOTFRAGMENT_TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // Reports false while unbound, since the ViewBinder's unbind sets recyclerView to null.
        if (recyclerView != null) {
            return recyclerView.canScrollVertically(direction);
        }
        return false;
    }

    public void scrollToTop() {
        if (recyclerView != null) {
            int[] positions = new int[2];
            // Only the first span's position is checked. Past item 10, the list jumps to 10 first
            // so the smooth scroll stays short: from 50 it jumps to 10, then glides to 0.
            positions = layoutManager.findFirstVisibleItemPositions(positions);
            if (positions[0] > 10) {
                recyclerView.scrollToPosition(10);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Callbacks for a floating button, fired by the scroll-state switch in initViews.
     */
    public interface OnFloatingButtonVisibleChangeListener {
        void OnHide();

        void OnShow();
    }

    /**
     * 接口回调
     *
     * @param onFloatingButtonVisibleChangeListener
     */
    public void addOnFloatingButtonVisibleChangeListener(OnFloatingButtonVisibleChangeListener onFloatingButtonVisibleChangeListener) {
        // Holds one listener; a new call replaces the previous one and null turns the callbacks
        // off.
        this.onFloatingButtonVisibleChangeListener = onFloatingButtonVisibleChangeListener;
    }
}
