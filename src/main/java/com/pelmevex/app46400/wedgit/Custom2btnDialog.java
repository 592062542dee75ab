/*
 * Dialog with a message and OK and Cancel buttons. showInfo fills in the texts and shows it. No
 * listeners are set here, so callers attach click handling through getOkButton and
 * getCancelButton.
 */
package com.pelmevex.app46400.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.pelmevex.app46400.R;

/**
 * 一段提示加确定、取消两个按钮的对话框；按钮的点击由调用方设置
 */
public class Custom2btnDialog extends Dialog {
    private TextView tv_content;
    private Button btn_ok, btn_cancel;

    public Custom2btnDialog(Context context) {
        this(context, R.style.DialogTheme);
    }

    public Custom2btnDialog(Context context, int theme) {
        super(context, theme);
        // The content view must be set before the findViewById calls, which would otherwise find
        // nothing.
        setContentView(R.layout.dialog_custom_2btn);
        tv_content = (TextView) findViewById(R.id.tv_content);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
    }

    /**
     * 设置提示和两个按钮的文字并显示
     */
    public void showInfo(String msg, String ok, String cancel) {
        tv_content.setText(msg);
        btn_ok.setText(ok);
        btn_cancel.setText(cancel);
        show();
    }

    public Button getOkButton() {
        return btn_ok;
    }

    public Button getCancelButton() {
        return btn_cancel;
    }
}
