package com.pelmevex.app46400.scroll;

import android.widget.AbsListView;

/**
 * 个人主页的标签页与页面头部之间的滚动联动
 */
public interface ScrollTabHolder {

    /**
     * 切换到这一页时，让列表的第一行排在头部下方 scrollHeight 处
     */
    void adjustScroll(int scrollHeight);

    /**
     * 第 pagePosition 页的列表滚动了
     */
    void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition);
}
