/*
 * Adds nothing but the constructor; full-height measuring comes from LinearLayoutManager's own
 * auto-measure when the RecyclerView is wrap_content.
 */
package com.pelmevex.app46400.wedgit;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 嵌套在列表行里的 RecyclerView 用：按内容全部展开。
 * LinearLayoutManager 自带自动测量，wrap_content 时已量出全部子项的高度。
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
