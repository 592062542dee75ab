/*
 * Pages between a new-topics list and a topic ranking in a ViewPager, reusing the fragment_pai
 * layout. On request, it scrolls the visible page's list back to the top.
 */
package com.pelmevex.app46400.fragment.pai;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseFragment;

/**
 * 话题页：最新话题、话题排行榜两页
 */
public class PaiTopicFragment extends BaseFragment {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Both child fragments are created once with this fragment and handed back by the pager, so
     * scrollToTop can reach their recyclerView fields.
     */
    private PaiNewTopicFragment paiNewTopicFragment = new PaiNewTopicFragment();
    private PaiTopicRankFragment paiTopicRankFragment = new PaiTopicRankFragment();

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai;
    }

    @Override
    protected void init() {
        paiNewTopicFragment.setToolBarGone();
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? paiNewTopicFragment : paiTopicRankFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return position == 0 ? "最新话题" : "话题排行";
            }
        });
    }

    public void scrollToTop() {
        RecyclerView recyclerView = viewpager.getCurrentItem() == 0 ? paiNewTopicFragment.recyclerView : paiTopicRankFragment.recyclerView;
        // A page whose view is not bound has a null recyclerView and is skipped; no data is
        // reloaded here.
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }
}
