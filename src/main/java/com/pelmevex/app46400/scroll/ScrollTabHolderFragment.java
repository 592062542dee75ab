/*
 * Stores the host ScrollTabHolder that a tab fragment reports to; mScrollTabHolder stays null
 * until setScrollTabHolder is called.
 */
package com.pelmevex.app46400.scroll;

import com.pelmevex.app46400.base.BaseFragment;

/**
 * 个人主页标签页的基类：滚动时报告给宿主
 */
public abstract class ScrollTabHolderFragment extends BaseFragment implements ScrollTabHolder {

    protected ScrollTabHolder mScrollTabHolder;

    public void setScrollTabHolder(ScrollTabHolder scrollTabHolder) {
        mScrollTabHolder = scrollTabHolder;
    }
}
