/*
 * Text label showing the level with a gender sign and a matching background; padding is 8 raw
 * pixels.
 */
package com.pelmevex.app46400.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 等级和性别标签：男蓝色，女粉色，保密灰色
 */
public class UserLevelLayout extends TextView {

    public UserLevelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextColor(Color.WHITE);
        setPadding(8, 0, 8, 0);
    }

    public void setData(int level, int gender) {
        // Gender 1 and 2 add a sign and any other value adds none: level 5 with gender 1 shows "♂
        // LV.5" on blue, and with gender 0 shows "LV.5" on grey.
        setText((gender == 1 ? "♂ " : gender == 2 ? "♀ " : "") + "LV." + level);
        setBackgroundColor(Color.parseColor(gender == 1 ? "#2b90d9" : gender == 2 ? "#ff6699" : "#999999"));
    }
}
