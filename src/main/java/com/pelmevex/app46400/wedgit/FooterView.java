/*
 * Sets the visibility of the four children of an item_footer view from four independent flags, so
 * two can show at once, and attaches the retry listener.
 */
package com.pelmevex.app46400.wedgit;

import android.view.View;

import com.pelmevex.app46400.R;

/**
 * 列表底部 item_footer：加载中、上拉加载更多、没有更多、加载失败（点击重试）
 */
public class FooterView {
    public static void show(View footer, boolean loading, boolean loadMore, boolean noMore, boolean failed, View.OnClickListener onRetry) {
        footer.findViewById(R.id.pro_footer).setVisibility(loading ? View.VISIBLE : View.GONE);
        footer.findViewById(R.id.tv_footer_loadmore).setVisibility(loadMore ? View.VISIBLE : View.GONE);
        footer.findViewById(R.id.tv_footer_nomore).setVisibility(noMore ? View.VISIBLE : View.GONE);
        View again = footer.findViewById(R.id.tv_footer_again);
        again.setVisibility(failed ? View.VISIBLE : View.GONE);
        // The listener is attached even while the retry view is hidden; a gone view receives no
        // clicks.
        again.setOnClickListener(onRetry);
    }
}
