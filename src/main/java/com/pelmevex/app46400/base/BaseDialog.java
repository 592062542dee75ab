/*
 * Base class for dialogs that does all its setup in the constructor. It sets the layout, binds
 * views with ButterKnife, then runs initData, initView, initListener and setDialogAttr in that
 * order, so a dialog is usable as soon as it is created with new.
 */
package com.pelmevex.app46400.base;

import android.app.Dialog;
import android.content.Context;

import com.pelmevex.app46400.R;

import butterknife.ButterKnife;

/**
 * 对话框基类：构造时就加载布局并绑定视图，Builder 可以在 new 之后直接调用 setter
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(getConvetViewId());
        // Binding has to follow setContentView so that the views exist. Subclass fields with their
        // own initializers are not yet assigned when these abstract methods run.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
        setDialogAttr(this);
    }

    protected abstract int getConvetViewId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void setDialogAttr(Dialog dialog);
}
