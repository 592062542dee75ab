/*
 * Shows two ranking pages in a pager with a tab row above it; the tabs and the pager keep each
 * other in step in both directions.
 */
package com.pelmevex.app46400.activity.Pai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.fragment.pai.Pai24hActiveFragment;
import com.pelmevex.app46400.fragment.pai.PaiTotalActiveFragment;

/**
 * 活跃用户：24小时活跃、总活跃两页；再点当前标签回到顶部并刷新
 */
public class PaiActiveActivity extends BaseActivity {
    @Bind(R.id.btn_back)
    View btn_back;
    @Bind(R.id.tab_24h)
    TextView tab_24h;
    @Bind(R.id.tab_total)
    TextView tab_total;
    @Bind(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Both pages are made once with the activity and handed out by the adapter, so tab clicks
     * reach the same instances that are on screen.
     */
    private Pai24hActiveFragment pai24hActiveFragment = new Pai24hActiveFragment();
    private PaiTotalActiveFragment paiTotalActiveFragment = new PaiTotalActiveFragment();

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_active);
        ButterKnife.bind(this);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? pai24hActiveFragment : paiTotalActiveFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tab_24h.setSelected(position == 0);
                tab_total.setSelected(position == 1);
            }
        });
        // onPageSelected is not called for the first page, so the starting tab is marked here.
        tab_24h.setSelected(true);
        View.OnClickListener onTabClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any view other than tab_24h is taken as the total tab.
                int index = v == tab_24h ? 0 : 1;
                // index follows the adapter order, 0 for pai24hActiveFragment and 1 for
                // paiTotalActiveFragment, so the else branches pick the fragment already shown at
                // that position.
                if (viewpager.getCurrentItem() != index) {
                    viewpager.setCurrentItem(index);
                } else if (index == 0) {
                    pai24hActiveFragment.scrollToTop();
                } else {
                    paiTotalActiveFragment.scrollToTop();
                }
            }
        };
        tab_24h.setOnClickListener(onTabClick);
        tab_total.setOnClickListener(onTabClick);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setAppTheme() {
    }
}
