/*
 * A full-screen dialog fragment that shows a gift's gold amount and offers two actions: close it,
 * or open a web page and close it. Callers set it up with the chained setters setDes and setUrl,
 * usually after Builder.create, and then call show with a FragmentManager. initView copies des
 * into the gold text, and the shop button passes url to the web-view helper.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseDialogFragment;
import com.pelmevex.app46400.util.Utils;
import com.zhy.autolayout.AutoLinearLayout;

public class NewGiftGetDialog extends BaseDialogFragment {

    @Bind(R.id.imv_close)
    ImageView imvClose;
    @Bind(R.id.imv_gift)
    ImageView imvGift;
    @Bind(R.id.tx_gold_num)
    TextView txGoldNum;
    @Bind(R.id.imv_enter_shop)
    ImageView imvEnterShop;
    @Bind(R.id.ll_gold)
    AutoLinearLayout llGold;

    /**
     * These hold the values given by the setters. des is read only in initView and url only when
     * the shop button is tapped, so calling setDes again does not change text that is already on
     * screen.
     */
    private String des, url;

    @Override
    protected void setDialogAttr(Dialog dialog) {
        // Sizes the window to the full display in pixels and gives it a transparent background,
        // since 0x000000 has alpha zero. Only the layout and the 65% dim behind it stay visible.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialog.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0x000000));
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected int getConvetViewId() {
        return R.layout.dialog_new_gift_get;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        txGoldNum.setText("" + des);
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "newGiftGet");
    }

    @Override
    protected void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        imvEnterShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.toWebviewActivity(getContext(), url);
                dismiss();
            }
        });
    }

    public NewGiftGetDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public NewGiftGetDialog setDes(String des) {
        this.des = des;
        return this;
    }


    public static class Builder {
        public static NewGiftGetDialog create() {
            return new NewGiftGetDialog();
        }
    }
}
