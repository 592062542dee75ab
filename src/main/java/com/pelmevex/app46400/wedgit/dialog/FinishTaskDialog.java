/*
 * Full-screen dimmed dialog showing a task name, a success line and a description, with a close
 * icon and a bottom button that opens a web page. BaseDialog drives the setup: this class supplies
 * the layout id, fills the data, view and listener hooks, and sets the window attributes. The five
 * views come from the @Bind fields. The setters use those views, so callers must chain them only
 * after binding. setUrl is what gives the bottom button its action, because initListener wires
 * only the close icon.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.base.BaseDialog;
import com.pelmevex.app46400.util.Utils;

public  class FinishTaskDialog extends BaseDialog {
    @Bind(R.id.imv_close)
    ImageView imvClose;
    @Bind(R.id.tv_task_name)
    TextView tvTaskName;
    @Bind(R.id.tv_success)
    TextView tvSuccess;
    @Bind(R.id.tv_des)
    TextView tvDes;
    @Bind(R.id.btn_bottom)
    Button btnBottom;

    /**
     * Taken from getContext in initData and used when the bottom button starts the web activity;
     * it stays null until initData has run.
     */
    private Context mContext;

    public FinishTaskDialog(Context context) {
        super(context);
    }

    public FinishTaskDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * create only calls the one-argument constructor; it holds no state and takes no options.
     */
    public static class Builder {
        public static FinishTaskDialog create(Context context){
            return new FinishTaskDialog(context);
        }
    }

    @Override
    protected int getConvetViewId() {
        return R.layout.dialog_finish_task;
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
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    public FinishTaskDialog setUrl(final String url){
        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                // The "" prefix turns a null url into the text "null", so the extra is always
                // present.
                intent.putExtra("url", "" + url);
                mContext.startActivity(intent);
            }
        })  ;
        return this;
    }



    /**
     * Each text setter concatenates with "", so a null argument shows as the literal text "null".
     * Every setter returns this so calls can be chained.
     */
    public FinishTaskDialog setTaskName(String taskName){

        tvTaskName.setText("" + taskName);
        return this;
    }



    public FinishTaskDialog setSuccess(String success){

        tvSuccess.setText("" + success);
        return this;
    }


    public FinishTaskDialog setDes(String des){
        tvDes.setText("" + des);
        return this;
    }


    @Override
    protected void setDialogAttr(Dialog dialog) {
        //使背景全屏
        dialog.getWindow().setLayout(Utils.screenWidth(getContext()), Utils.screenHeight(getContext()));
        // ColorDrawable(0) is fully transparent, which removes the default window background so
        // only the layout's own drawing shows over the dimmed screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims whatever is behind the window by 0.65 on the 0 to 1 dim scale.
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }

}
