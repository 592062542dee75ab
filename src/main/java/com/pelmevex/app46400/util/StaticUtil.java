/*
 * Holds constants shared across screens: placeholder colour drawables, two tag strings and one
 * flag.
 */
package com.pelmevex.app46400.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 共用的常量
 */
public class StaticUtil {
    /**
     * 图片加载前的随机占位色
     */
    public static final Drawable[] ChangeColorsDrawable = {
            new ColorDrawable(0xfff8bbd0), new ColorDrawable(0xffc5cae9), new ColorDrawable(0xffb2dfdb),
            new ColorDrawable(0xfffff9c4), new ColorDrawable(0xffffccbc), new ColorDrawable(0xffd1c4e9),
            new ColorDrawable(0xffc8e6c9)};

    /**
     * The two tag values are distinct strings; any lookup by tag must use these exact values.
     */
    public static class PaiTag {
        public static final String PAI_TOPIC_NEWFRAGMENT_TAG = "pai_topic_new";
        public static final String PAI_TOPIC_HOTFRAGMENT_TAG = "pai_topic_hot";
    }

    /**
     * NEEDS_PROXY is a constant false, so any test on it takes the false branch.
     */
    public static class PersonHomeActivity {
        /**
         * 旧系统上列表的触摸需要转交给头部；现在支持的系统都不需要
         */
        public static final boolean NEEDS_PROXY = false;
    }
}
