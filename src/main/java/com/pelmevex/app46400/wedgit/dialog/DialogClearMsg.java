/*
 * Bottom sheet spanning the screen width, with a clear-messages button and a cancel button. The
 * constructor inflates the layout, anchors the window at the bottom with the bottom animation
 * style, and sets the width to the screen width with the height wrapping content. Cancel
 * dismisses. The clear action is supplied by the caller through getClearMsgButton.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.util.Utils;

public class DialogClearMsg extends Dialog {

    private LinearLayout contentView;
    private Button btn_clear_msg, btn_cancel;

    public DialogClearMsg(Context context) {
        super(context, R.style.DialogTheme);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_clear_msg, null,false);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(Utils.screenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        btn_clear_msg = (Button) contentView.findViewById(R.id.btn_clear_msg);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Returned without a listener, so the caller also decides whether the dialog closes after
     * clearing.
     */
    public Button getClearMsgButton() {
        return btn_clear_msg;
    }
}
