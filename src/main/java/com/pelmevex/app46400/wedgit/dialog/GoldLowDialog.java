/*
 * Full-screen dimmed dialog with a description line and two buttons. The left button only
 * dismisses. The right button, once setUrl has been called, opens the web activity and then
 * dismisses. BaseDialog drives the setup through getConvetViewId, initData, initView, initListener
 * and setDialogAttr, and the three views arrive through the @Bind fields. The window attributes
 * match FinishTaskDialog: screen-sized layout, transparent background, 0.65 dim, centered, same
 * animation style.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.base.BaseDialog;
import com.pelmevex.app46400.util.StringUtils;
import com.pelmevex.app46400.util.Utils;

public  class GoldLowDialog extends BaseDialog {
    @Bind(R.id.btn_left)
    Button btn_left;
    @Bind(R.id.btn_right)
    Button btn_right;
    @Bind(R.id.tv_des)
    TextView tv_des;
    /**
     * Set in initData and read only inside the right button's click handler.
     */
    Context mContext;
    public GoldLowDialog(Context context) {
        super(context);
    }

    public GoldLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public static GoldLowDialog create(Context context){
            return new GoldLowDialog(context);
        }
    }

    @Override
    protected int getConvetViewId() {
        return R.layout.dialog_gold_low;
    }

    @Override
    protected void initData() {
        mContext = getContext();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * A null text shows as "null" because of the "" prefix; the method returns this for chaining.
     */
    public GoldLowDialog setDesText(String text){
        tv_des.setText(""+text);
        return this;
    }

    public GoldLowDialog setUrl(final String url){
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                // The extra is added only when StringUtils.isEmpty(url) is false; otherwise the
                // activity starts with no "url" extra at all.
                if(!StringUtils.isEmpty(url)){
                    intent.putExtra("url", url);
                }
                mContext.startActivity(intent);
                // Dismissing right after startActivity means the dialog is no longer showing when
                // the user returns to this screen.
                dismiss();
            }
        });
        return this;
    }

    @Override
    protected void setDialogAttr(Dialog dialog) {
        //使背景全屏
        dialog.getWindow().setLayout(Utils.screenWidth(getContext()), Utils.screenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

}
