/*
 * A centred, full-screen dialog that shows a description with a dismiss button and a button that
 * opens a web page. It gives BaseDialog its layout id and setup hooks. Callers then set the text
 * and the target through the chained setDesText and setUrl, usually after Builder.create.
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

public class RankLowDialog extends BaseDialog {

    @Bind(R.id.btn_left)
    Button btn_left;
    @Bind(R.id.btn_right)
    Button btn_right;
    @Bind(R.id.tv_des)
    TextView tv_des;

    Context mContext;

    public RankLowDialog(Context context) {
        super(context);
    }

    public RankLowDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected int getConvetViewId() {
        return R.layout.dialog_rank_low;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Stores the context that the right button later uses to start the web view.
        this.mContext = getContext();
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
     * Writes straight to the bound view, so the views must already be bound. The empty-string
     * prefix turns the argument into text.
     */
    public RankLowDialog setDesText(String text) {
        tv_des.setText("" + text);
        return this;
    }

    /**
     * The right button has no listener until this is called. When tapped, it always starts the web
     * view, but it adds the url extra only for a non-empty url.
     */
    public RankLowDialog setUrl(final String url) {
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                if (!StringUtils.isEmpty(url)) {
                    intent.putExtra("url", url);
                }
                mContext.startActivity(intent);
                dismiss();
            }
        });
        return this;
    }

    public static class Builder {
        public static RankLowDialog create(Context context) {
            return new RankLowDialog(context);
        }
    }

    @Override
    protected void setDialogAttr(Dialog dialog) {
        // Fills the screen with a transparent background and a 65% dim behind it, centres the
        // window, and sets a dedicated enter and exit animation.
        dialog.getWindow().setLayout(Utils.screenWidth(getContext()), Utils.screenHeight(getContext()));
        getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        lp.gravity = Gravity.CENTER;
        getWindow().setAttributes(lp);
        getWindow().setWindowAnimations(R.style.new_gift_dialog_anim);
    }
}
