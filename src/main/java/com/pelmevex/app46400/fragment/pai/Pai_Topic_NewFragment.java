/*
 * Shows a topic's newest posts in a single-column vertical list whose pages come through the host
 * PaiTagActivity. init builds the list, scroll listener and adapter, then initDatas stores the
 * activity and requests the first page with NewListTryAgain. Reaching the last item while idle
 * asks for NewListLoadMore, gated by isloadingmore, and a message with what 1 from the adapter
 * asks for NewListTryAgain again. Like and delete updates are passed to the adapter by position.
 * Scroll states drive an optional floating-button listener, and onDestroy has the adapter
 * unregister from its bus.
 */
package com.pelmevex.app46400.fragment.pai;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.entity.pai.PaiFloatEntity;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.fragment.adapter.Pai_Tag_NewFragmentAdapter;
import com.pelmevex.app46400.fragment.pai.paiTag.BaseTopicFragment;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.StaticUtil;

import java.util.ArrayList;
import java.util.List;

public class Pai_Topic_NewFragment extends BaseTopicFragment {

    @Bind(R.id.recyclerView)
    public RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    public Pai_Tag_NewFragmentAdapter adapter;
    private PaiTagActivity paiTagActivity;

    /**
     * Pixels from fab_scroll_threshold, set in initViews.
     */
    public int mScrollThreshold = 0;
    /**
     * Starts true and is only ever set true in this class, so NewListLoadMore fires only after
     * other code clears it, and then not again until it is cleared once more.
     */
    public boolean isloadingmore = true;

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai_tag_new;
    }

    @Override
    protected void init() {
        initViews();
        initDatas();
    }

    public static Pai_Topic_NewFragment newInstance() {
        return new Pai_Topic_NewFragment();
    }

    private List<PaiRecommendEntity.DataEntity.ListEntity> infos = new ArrayList<>();

    private void initViews() {
        // Vertical and not reversed; mcontext is inherited from BaseTopicFragment.
        linearLayoutManager = new LinearLayoutManager(mcontext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // setHasFixedSize(false) lets adapter changes re-measure the RecyclerView itself.
        recyclerView.setHasFixedSize(false);
        mScrollThreshold = getResources().getDimensionPixelOffset(R.dimen.fab_scroll_threshold);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // One column, so a single last-visible position shows whether the end is on
                // screen.
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // Calculate the scroll direction
                final boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                if (isSignificantDelta) {
                    PaiFloatEntity paiFloatEntity = new PaiFloatEntity();
                    if (dy > 0) {
                        paiFloatEntity.setIsScrollUp(false);
                    } else {
                        paiFloatEntity.setIsScrollUp(true);
                    }
                }
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // With 15 items, lastVisibleItem 14 gives 14 + 1 == 15; once scrolling stops there
                // and no load is pending, the flag is set before the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount() && !isloadingmore) {
                    isloadingmore = true;
                    paiTagActivity.NewListLoadMore();
                    LogUtils.e("onScrollStateChanged==》", "到底啦");
                }
                // Idle shows the floating button while dragging and settling hide it; a null
                // listener means no call.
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
            }
        });

        // Also passes the fragment manager; the handler field already exists, since initializers
        // run at construction.
        adapter = new Pai_Tag_NewFragmentAdapter(getActivity(), infos, handler, getFragmentManager());
        recyclerView.setAdapter(adapter);
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what == 1 asks the activity to retry the new list; any other value is ignored.
            switch (msg.what) {
                case 1:
                    if (paiTagActivity != null) {
                        paiTagActivity.NewListTryAgain();
                    }
                    break;
            }
        }
    };

    private void initDatas() {
        // Throws ClassCastException unless the host is a PaiTagActivity; initViews has already
        // run, because init calls it first.
        paiTagActivity = (PaiTagActivity) getActivity();
        // The first page loads only now: its reply fills the adapter made above.
        paiTagActivity.NewListTryAgain();

    }

    public void updateLikeEvent(int isLike, int position) {
        // The adapter is updated first, then notifyItemChanged rebinds only the row at position.
        adapter.updatePaiLike(isLike, position);
        adapter.notifyItemChanged(position);
    }

    public void deletePai(int position) {
        // Removal is left entirely to the adapter, so init must have run.
        adapter.deletePaiOperation(position);

    }

    @Override
    public String getSelfTag() {
        return StaticUtil.PaiTag.PAI_TOPIC_NEWFRAGMENT_TAG;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        if (recyclerView != null) {
            // False while unbound, since the ViewBinder's unbind sets recyclerView to null.
            return recyclerView.canScrollVertically(direction);
        }
        return false;

    }

    public void scrollToTop() {
        if (recyclerView != null) {
            // Past item 20 the list jumps to 20 first, so the smooth scroll stays short: from item
            // 80 it jumps to 20, then glides to 0.
            if (linearLayoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onDestroy() {
        // The adapter leaves its bus before the fragment's own teardown; adapter is set only once
        // init has run.
        adapter.unRegisterBus();
        super.onDestroy();
    }

    /**
     * Hide and show callbacks, fired by the scroll-state switch in initViews.
     */
    public interface OnFloatingButtonVisibleChangeListener {
        void OnHide();

        void OnShow();
    }

    private OnFloatingButtonVisibleChangeListener onFloatingButtonVisibleChangeListener;

    /**
     * 接口回调
     *
     * @param onFloatingButtonVisibleChangeListener
     */
    public void addOnFloatingButtonVisibleChangeListener(OnFloatingButtonVisibleChangeListener onFloatingButtonVisibleChangeListener) {
        // Keeps one listener; a later call replaces it, and null turns the callbacks off.
        this.onFloatingButtonVisibleChangeListener = onFloatingButtonVisibleChangeListener;
    }
}
