/*
 * Stand-in for AutoLayout's AutoUtils (com.zhy:autolayout is not served on any registry reachable
 * here). autoSize scales a view's fixed layout sizes, given in design pixels for a 720 px wide
 * design, by the screen width.
 */
package com.zhy.autolayout.utils;

import android.view.View;
import android.view.ViewGroup;

public final class AutoUtils {
    /**
     * Fixed here, unlike AutoLayout, which reads the design width from manifest meta-data.
     */
    private static final int DESIGN_WIDTH = 720;

    private AutoUtils() {
    }

    public static void autoSize(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) return;
        float scale = view.getResources().getDisplayMetrics().widthPixels / (float) DESIGN_WIDTH;
        if (lp.width > 0) lp.width = Math.round(lp.width * scale);
        if (lp.height > 0) lp.height = Math.round(lp.height * scale);
    }
}
