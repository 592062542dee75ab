/*
 * Centered dialog with a remark text field and cancel and confirm buttons. The constructor
 * inflates the layout, sizes and animates the window, and then looks up the views. Only cancel
 * gets a handler here. Callers read the typed text through getEditText and attach their own
 * confirm action through getConfirmButton.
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
import android.widget.EditText;
import android.widget.LinearLayout;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.util.Utils;

public class DialogAddPersonRemark extends Dialog {

    private LinearLayout contentView;
    private EditText edit_remark;
    private Button btn_cancel, btn_confirm;

    public DialogAddPersonRemark(Context context) {
        super(context, R.style.DialogTheme);
        // Inflating with a null root and attachToRoot false returns the layout's own root view,
        // and the cast means that root must be a LinearLayout or the constructor throws.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.dialog_add_person_remark, null,false);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.DialogAnimation);
        // Width is 85% of the screen width, truncated to int. For example, 1080 px gives 918 px.
        int width = (int) (Utils.screenWidth(context) * 0.85);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        btn_confirm = (Button) contentView.findViewById(R.id.btn_confirm);
        edit_remark = (EditText) contentView.findViewById(R.id.edit_remark);

        // Cancel only dismisses. The confirm button gets no listener in this class, so tapping it
        // does nothing until a caller adds one.
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public EditText getEditText() {
        return edit_remark;
    }

    public Button getConfirmButton() {
        return btn_confirm;
    }
}
