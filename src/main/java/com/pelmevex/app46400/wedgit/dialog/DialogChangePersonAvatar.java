/*
 * Bottom-anchored, full-width sheet with a take-picture button, an open-gallery button and a
 * cancel button. The constructor inflates the layout, pins the window to the bottom with the
 * bottom animation style, and sizes it to the screen width with the height wrapping content. It
 * then sets the two button labels and makes cancel dismiss. The dialog does nothing on the other
 * two buttons; callers attach those actions through the getters.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.util.Utils;

public class DialogChangePersonAvatar extends Dialog {

    /**
     * Used only inside the constructor, to inflate the layout and to measure the screen width.
     */
    private final Context mContext;
    private final LinearLayout mContentView;
    private Button btn_take_picture, btn_open_photo_gallery, mCancel;



    public DialogChangePersonAvatar(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        mContentView = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.dialog_pai_operate, null);
        setContentView(mContentView);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(Utils.screenWidth(mContext), LayoutParams.WRAP_CONTENT);
        initView();
    }

    private void initView() {
        btn_take_picture = (Button) mContentView.findViewById(R.id.btn_take_picture);
        btn_open_photo_gallery = (Button) mContentView.findViewById(R.id.btn_open_photo_gallery);
        mCancel = (Button) mContentView.findViewById(R.id.cancel);
        // Labels are set in code, so they replace any text the layout gives these two buttons.
        btn_take_picture.setText("拍照");
        btn_open_photo_gallery.setText("从相册选择");

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public View getBtnOpenPhoneGallery() {
        return btn_open_photo_gallery;
    }
    public View getBtnTakePicture() {
        return btn_take_picture;
    }

    public Button getmCancel() {
        return mCancel;
    }

    /**
     * Only replaces the field. The dismiss listener attached in initView stays on the original
     * button, and the new button gets no listener from this class.
     */
    public void setmCancel(Button mCancel) {
        this.mCancel = mCancel;
    }


}
