/*
 * Shows a full-screen dialog with a gift's gold amount and description, and a get button that asks
 * the server for the gift. Callers set url, gold and description through the chained setters
 * before show, because initView copies them into the views only once the layout is bound. A reply
 * with ret 0 opens the follow-up dialog with the server's text and the stored url, then closes
 * this one. Any other reply, or a failed request, leaves the dialog open and shows a toast.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseDialogFragment;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.util.Utils;
import com.squareup.okhttp.Request;

/**
 * 新手礼包：显示礼包金币和说明，点领取后向服务器领取，成功后显示 NewGiftGetDialog
 */
public class NewGiftDialog extends BaseDialogFragment {

    @Bind(R.id.imv_close)
    ImageView imvClose;
    @Bind(R.id.tv_gold)
    TextView tvGold;
    @Bind(R.id.tv_get_des)
    TextView tvGetDes;
    @Bind(R.id.btn_get)
    Button btnGet;

    /**
     * Filled by the setters. url is never shown here; it is only handed on to the follow-up
     * dialog.
     */
    private String url, gold, getDes;

    @Override
    protected int getConvetViewId() {
        return R.layout.dialog_new_gift;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        tvGold.setText("" + gold);
        tvGetDes.setText("" + getDes);
    }

    @Override
    protected void initListener() {
        imvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new UserApi<SimpleReplyEntity>().requestGetNewGift(new QfResultCallback<SimpleReplyEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // Disabled for the length of the request so repeated taps cannot send a
                        // second claim.
                        btnGet.setEnabled(false);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Checked because unbind clears the bound fields, so the button may be
                        // gone by the time the request finishes.
                        if (btnGet != null) btnGet.setEnabled(true);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        Toast.makeText(getContext(), R.string.http_request_failed, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(SimpleReplyEntity response) {
                        super.onResponse(response);
                        // Only ret 0 counts as success. The text field is then the description for
                        // the next dialog; otherwise it is the message to show.
                        if (response.getRet() == 0) {
                            // Shown before dismiss, while this fragment still has its fragment
                            // manager.
                            NewGiftGetDialog.Builder.create().setDes(response.getText()).setUrl(url).show(getFragmentManager());
                            dismiss();
                        } else {
                            Toast.makeText(getContext(), "" + response.getText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void setDialogAttr(Dialog dialog) {
        // Sized to the whole screen with a transparent window background, so only the layout's own
        // content is drawn over a 65% dim.
        dialog.getWindow().setLayout(Utils.screenWidth(getContext()), Utils.screenHeight(getContext()));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.dimAmount = 0.65f;
        dialog.getWindow().setAttributes(lp);
    }

    public NewGiftDialog setUrl(String url) {
        this.url = url;
        return this;
    }

    public NewGiftDialog setGold(String gold) {
        this.gold = gold;
        return this;
    }

    public NewGiftDialog setGetDes(String getDes) {
        this.getDes = getDes;
        return this;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, "newGift");
    }

    /**
     * Only a factory for an empty dialog; the setters do the configuring.
     */
    public static class Builder {
        public static NewGiftDialog create() {
            return new NewGiftDialog();
        }
    }
}
