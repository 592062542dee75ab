/*
 * An overlay that shows either a progress bar or an image-and-text hint over the page content.
 * Every show call goes through show(), which resets state, sets the background, makes the view
 * visible and raises it above its siblings. The failed state turns the whole view into a retry
 * button using the listener stored by setOnFailedClickListener. dismissLoadingView hides the
 * overlay again.
 */
package com.pelmevex.app46400.wedgit;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app46400.R;

/**
 * 覆盖在页面内容上的加载、失败、空数据视图；默认隐藏
 */
public class LoadingView extends FrameLayout {
    private ProgressBar progressBar;
    private LinearLayout ll_hint;
    private ImageView imv_hint;
    private TextView tv_hint;
    private OnClickListener onFailedClickListener;
    private boolean failed;

    public LoadingView(Context context) {
        super(context);
        // Clickable from the start so taps do not reach the content underneath.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        ll_hint = new LinearLayout(context);
        ll_hint.setOrientation(LinearLayout.VERTICAL);
        ll_hint.setGravity(Gravity.CENTER_HORIZONTAL);
        imv_hint = new ImageView(context);
        tv_hint = new TextView(context);
        tv_hint.setTextColor(Color.GRAY);
        ll_hint.addView(imv_hint);
        ll_hint.addView(tv_hint);
        addView(ll_hint, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void showLoading() {
        showLoading(true);
    }

    /**
     * @param withBackground 是否用白色背景遮住下面的内容
     */
    public void showLoading(boolean withBackground) {
        // The 0 and null are never applied, because the hint is only updated when not loading.
        show(withBackground, true, 0, null);
    }

    public void showFailed() {
        showFailed(true);
    }

    public void showFailed(boolean withBackground) {
        show(withBackground, false, R.mipmap.icon_failed, "加载失败，点击重试");
        // Set after show(), which clears both the flag and the click listener.
        failed = true;
        setOnClickListener(onFailedClickListener);
    }

    public void showEmpty() {
        showEmpty(true);
    }

    public void showEmpty(boolean withBackground) {
        showEmpty(R.mipmap.icon_empty, "暂无内容", withBackground);
    }

    public void showEmpty(int imageRes, String text) {
        showEmpty(imageRes, text, true);
    }

    /**
     * Order matters: show() makes the view clickable, and only afterwards is that undone.
     */
    public void showEmpty(int imageRes, String text, boolean withBackground) {
        show(withBackground, false, imageRes, text);
        // 空列表仍可下拉刷新：触摸交给下面的页面
        setClickable(false);
    }

    public void dismissLoadingView() {
        // Clearing failed stops a later setOnFailedClickListener from attaching to a hidden view.
        failed = false;
        setVisibility(GONE);
    }

    public void setOnFailedClickListener(OnClickListener listener) {
        onFailedClickListener = listener;
        // When already failed, the new listener takes effect at once; otherwise it waits for the
        // next showFailed.
        if (failed) setOnClickListener(listener);
    }

    /**
     * 让出顶部（如标题栏）：整个视图从这里往下盖，标题栏仍可见可点
     */
    public void setPaddingTop(int paddingTop) {
        ((MarginLayoutParams) getLayoutParams()).topMargin = paddingTop;
    }

    private void show(boolean withBackground, boolean loading, int imageRes, String text) {
        failed = false;
        // Drops any retry listener from an earlier failure, so only showFailed makes taps retry.
        setOnClickListener(null);
        setClickable(true);
        setBackgroundColor(withBackground ? Color.WHITE : Color.TRANSPARENT);
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        ll_hint.setVisibility(loading ? GONE : VISIBLE);
        if (!loading) {
            imv_hint.setImageResource(imageRes);
            tv_hint.setText(text);
        }
        setVisibility(VISIBLE);
        // Brought to the front so it covers siblings added after it.
        bringToFront();
    }
}
