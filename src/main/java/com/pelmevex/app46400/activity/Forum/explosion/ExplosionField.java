/*
 * Shrinks and fades a view over 300 ms, then hides it and restores full scale and alpha, so the
 * view looks normal once something makes it visible again.
 */
package com.pelmevex.app46400.activity.Forum.explosion;

import android.app.Activity;
import android.view.View;

/**
 * 删除图片的"爆炸"效果：控件缩小淡出后隐藏（再次绑定时由列表设回可见）
 */
public class ExplosionField {

    public ExplosionField(Activity activity) {
    }

    public void explode(final View view) {
        view.animate().scaleX(0f).scaleY(0f).alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
                view.setScaleX(1f);
                view.setScaleY(1f);
                view.setAlpha(1f);
            }
        });
    }
}
