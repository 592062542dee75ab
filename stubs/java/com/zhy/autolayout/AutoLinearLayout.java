/*
 * Stand-in for AutoLayout's AutoLinearLayout (com.zhy:autolayout is not served on any registry
 * reachable here): a LinearLayout whose children are scaled by AutoUtils when it is laid out.
 */
package com.zhy.autolayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhy.autolayout.utils.AutoUtils;

public class AutoLinearLayout extends LinearLayout {
    public AutoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) AutoUtils.autoSize(getChildAt(i));
    }
}
