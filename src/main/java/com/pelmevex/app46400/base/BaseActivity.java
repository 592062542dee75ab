/*
 * Base class for activities. onCreate applies the theme before super.onCreate and then calls init.
 * setContentView wraps the subclass layout in a FrameLayout and adds a full-size LoadingView last,
 * so the loading view draws on top of the content.
 */
package com.pelmevex.app46400.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevex.app46400.wedgit.LoadingView;

/**
 * 所有页面的基类：子类在 init 中 setContentView，内容上盖一层 mLoadingView
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Context mContext;
    protected LoadingView mLoadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, or the window is built with the theme
        // from the manifest.
        setAppTheme();
        super.onCreate(savedInstanceState);
        mContext = this;
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    protected abstract void setAppTheme();

    /**
     * 右滑返回；这里的页面都用返回键和标题栏返回按钮关闭
     */
    protected void setSlidrCanBack() {
    }

    @Override
    public void setContentView(int layoutResID) {
        FrameLayout root = new FrameLayout(this);
        getLayoutInflater().inflate(layoutResID, root, true);
        // mLoadingView stays null until a subclass calls setContentView(int), normally from inside
        // init.
        mLoadingView = new LoadingView(this);
        root.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        super.setContentView(root);
    }
}
