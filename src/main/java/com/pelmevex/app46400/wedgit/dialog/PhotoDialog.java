/*
 * A centred picker dialog with camera, album and cancel rows that passes each tap to one listener
 * set by the caller. Construction inflates the layout, binds the three rows with ButterKnife, and
 * sets gravity, animation and width before wiring the clicks. None of the rows closes the dialog
 * itself, so the listener decides what happens next.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.util.Utils;

public class PhotoDialog extends Dialog {
    Context mContext;
    @Bind({R.id.linear_cancel})
    LinearLayout linear_cancel;
    @Bind({R.id.relative_camera})
    RelativeLayout relative_camera;
    @Bind({R.id.relative_album})
    RelativeLayout relative_album;

    public PhotoDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        initView();
    }

    public PhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_photo, null, false);
        setContentView(view);
        ButterKnife.bind(this, view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.AnimBottom);
        // The width is 78% of the screen width, cut down to an int; on a 1080-pixel-wide screen
        // that gives 842 pixels. The height wraps the content.
        window.setLayout((int) ((Utils.screenWidth(mContext)) * 0.78),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        initListener();
    }

    private void initListener() {
        linear_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read on each tap, so it can be set or replaced after
                // construction; with no listener set, taps do nothing.
                if (listener != null) {
                    listener.onClickCancel(v);
                }
            }
        });
        relative_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickCamrea(v);
                }
            }
        });
        relative_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickAlbum(v);
                }
            }
        });
    }

    public OnWebClickListenter listener;

    public void setOnClickListenter(OnWebClickListenter listener) {
        this.listener = listener;
    }

    /**
     * Callback for the three rows; each method receives the tapped view.
     */
    public interface OnWebClickListenter {
        void onClickCancel(View v);

        void onClickCamrea(View v);

        void onClickAlbum(View v);
    }

}
