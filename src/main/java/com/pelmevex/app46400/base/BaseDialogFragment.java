/*
 * Base class for dialog fragments. onCreate chooses a no-title style. onCreateView inflates the
 * subclass layout under a full-size LoadingView, binds the views and runs initData, initView and
 * initListener. onStart applies window attributes once the dialog exists, and onDestroyView
 * unbinds the views.
 */
package com.pelmevex.app46400.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * DialogFragment 基类：加载布局、绑定视图、盖上 LoadingView，窗口出现后再设置窗口属性
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private LoadingView loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, and that happens only after onCreate.
        setStyle(STYLE_NO_TITLE, R.style.DialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(getContext());
        inflater.inflate(getConvetViewId(), root, true);
        loadingView = new LoadingView(getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, root);
        initData();
        initView();
        initListener();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs here, not in onCreateView, because super.onStart shows the dialog, so its
        // window is ready by this point.
        setDialogAttr(getDialog());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Returns null until onCreateView has run.
     */
    public LoadingView getLoadingView() {
        return loadingView;
    }

    protected abstract int getConvetViewId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void setDialogAttr(Dialog dialog);
}
