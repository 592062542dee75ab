/*
 * A simple confirmation dialog built from a fixed layout with a single confirm button. It exposes
 * that button through getBtnSure, so callers attach the click action and any dismissal themselves.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class RemoveLBSDialog extends Dialog {
    Context mContext;

    @Bind(R.id.btn_sure)
    Button btnSure;

    public RemoveLBSDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        initView();
    }

    public RemoveLBSDialog(Context context, int themeResId) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        initView();
    }

    /**
     * Both constructors run this, so the button is bound before getBtnSure can be called.
     */
    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_remove_lbs, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
    }

    public Button getBtnSure() {
        return btnSure;
    }
}
