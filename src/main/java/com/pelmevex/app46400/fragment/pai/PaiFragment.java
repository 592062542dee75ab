/*
 * Hosts the three pai pages in a ViewPager and opens the 24 hour active screen when a page asks
 * for it through the shared handler.
 */
package com.pelmevex.app46400.fragment.pai;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.PaiActiveActivity;
import com.pelmevex.app46400.base.BaseFragment;
import com.pelmevex.app46400.fragment.adapter.PaiPagerAdapter;

/**
 * 拍拍标签页：话题、推荐、订阅三页，默认显示推荐
 */
public class PaiFragment extends BaseFragment {
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private PaiPagerAdapter adapter;

    /**
     * 推荐页点了24小时活跃
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only a message whose what is 1 is acted on.
            if (msg.what == 1) {
                startActivity(new Intent(mcontext, PaiActiveActivity.class));
            }
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.fragment_pai;
    }

    @Override
    protected void init() {
        // The handler goes to the pager adapter, which is how a page can ask for the active
        // screen.
        adapter = new PaiPagerAdapter(getChildFragmentManager(), new String[]{"话题", "推荐", "订阅"}, handler);
        // 三页都留着，切换时不重建
        viewpager.setOffscreenPageLimit(2);
        viewpager.setAdapter(adapter);
        // Index 1 is the middle title, so the pager opens on the recommend page.
        viewpager.setCurrentItem(1);
    }

    public void scrollToTop() {
        // Delegates to the adapter with the current page index.
        adapter.scrollToTop(viewpager.getCurrentItem());
    }
}
