/*
 * Supplies the three Pai tabs of a ViewPager: topic, recommend and subscribe. Each tab is a single
 * fragment made along with the adapter and returned again on every getItem. Page titles are read
 * by position from the array passed in. The recommend tab's 24-hour activity click is forwarded as
 * message 1 to the constructor's handler, and scrollToTop scrolls whichever tab the owner names.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.pelmevex.app46400.fragment.pai.PaiRecommendFragment;
import com.pelmevex.app46400.fragment.pai.PaiSubscribeFragment;
import com.pelmevex.app46400.fragment.pai.PaiTopicFragment;

public class PaiPagerAdapter extends FragmentStatePagerAdapter {
    Handler mHandler;

    private String[] mTitles;
    private PaiTopicFragment paiTopicFragment = new PaiTopicFragment();
    private PaiRecommendFragment paiRecommendFragment = new PaiRecommendFragment();
    private PaiSubscribeFragment paiSubscribeFragment = new PaiSubscribeFragment();


    public PaiPagerAdapter(FragmentManager fm, String[] mTitles, Handler handler) {
        super(fm);
        this.mTitles = mTitles;
        this.mHandler = handler;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // mTitles needs at least three entries, one per page, or this throws for the missing
        // positions.
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        switch (position) {
            case 0:
                fragment = paiTopicFragment;
                break;

            case 1:
                // The listener is set again each time the recommend page is requested.
                paiRecommendFragment.setOn24hActivityClickListener(new PaiRecommendFragment.On24hActiveClickListener() {
                    @Override
                    public void onClick() {
                        mHandler.sendEmptyMessage(1);
                    }
                });
                fragment = paiRecommendFragment;
                break;
            case 2:
                fragment = paiSubscribeFragment;
                break;
            // Not reached while getCount returns 3; it falls back to the topic page.
            default:
                fragment = paiTopicFragment;
                break;

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }
    /*自己维护销毁逻辑*/
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // After the base class removes the page, the fragment is also removed in a separate
        // transaction through the manager it is attached to.
        FragmentManager manager = ((Fragment) object).getFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        trans.remove((Fragment) object);
        trans.commit();
    }

    /**
     * Indexes follow the getItem order; values outside 0..2 do nothing.
     */
    public void scrollToTop(int itemIndex) {
        if (itemIndex == 0) {
            paiTopicFragment.scrollToTop();
        } else if (itemIndex == 1) {
            paiRecommendFragment.scrollToTop();
        }else if (itemIndex == 2) {
            paiSubscribeFragment.scrollToTop();
        }
    }
}
