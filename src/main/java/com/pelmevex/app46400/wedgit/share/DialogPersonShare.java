/*
 * A bottom-anchored dialog that spans the screen width and offers a cancel button and a nickname
 * button. The constructor sets up the window and makes cancel close the dialog. The nickname
 * button gets no listener here; callers reach it through its getter.
 */
package com.pelmevex.app46400.wedgit.share;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.util.Utils;

public class DialogPersonShare extends Dialog {

    private Button btn_cancel, btn_set_nick_name;
    private LinearLayout contentView;

    public DialogPersonShare(Context context) {
        super(context, R.style.DialogTheme);
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_person_share, null, false);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        // The width comes from Utils.screenWidth, so the sheet fills the screen horizontally, and
        // the height wraps the inflated content.
        window.setLayout(Utils.screenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * 初始化View
     */
    private void initView() {
        btn_set_nick_name = (Button) contentView.findViewById(R.id.btn_set_nick_name);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * Callers attach their own click handling to this button, since tapping it does nothing inside
     * this class.
     */
    public Button getSetNickNameButton() {
        return btn_set_nick_name;
    }
}
