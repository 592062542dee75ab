/*
 * Centered dialog sized to its content, with a page-number field, a current-page label, and cancel
 * and confirm controls, all TextViews except the field. The caller fills the current-page label,
 * reads the entered page and adds the confirm action through the getters. Cancel dismisses by
 * default.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.pelmevex.app46400.R;

public class DialogForumJumpPage extends Dialog {

    private View contentView;
    private EditText edit_page;
    private TextView btn_cancel, btn_confirm,tv_forum_current_page;

    public DialogForumJumpPage(Context context) {
        super(context, R.style.DialogTheme);
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_forum_jump_page, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Both dimensions wrap content, so the width comes from the layout itself rather than from
        // the screen width the other dialogs in this package use.
        window.setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Touching outside does not close this dialog. It closes through cancel, the back key, or
        // a dismiss call from the caller.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        btn_cancel = (TextView) contentView.findViewById(R.id.btn_cancel);
        btn_confirm = (TextView) contentView.findViewById(R.id.btn_confirm);
        edit_page = (EditText) contentView.findViewById(R.id.edit_page);
        tv_forum_current_page = (TextView) contentView.findViewById(R.id.tv_forum_current_page);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public EditText getEditText() {
        return edit_page;
    }

    public TextView getConfirmButton() {
        return btn_confirm;
    }
    public TextView getCurrentPage() {
        return tv_forum_current_page;
    }
    /**
     * Setting a new click listener on the returned view replaces the default one, which drops the
     * dismiss set in initView.
     */
    public TextView getCancelButtom() {
        return btn_cancel;
    }
}
