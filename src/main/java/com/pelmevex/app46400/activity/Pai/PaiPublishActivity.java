/*
 * Composes and sends a post made of text, photos and an optional place. Photos come from the
 * camera, saved into the cache dir here, or from the album screen. Their paths live in the
 * app-wide list from MyApplication.getmSeletedImg(), which init empties and onActivityResult
 * redraws as thumbnails. send uploads through PaiApi and reports only by posting events on the app
 * bus. The bus delivers those events back to the onEventMainThread methods here, which is why
 * init's register must be matched by the unregister in onDestroy.
 */
package com.pelmevex.app46400.activity.Pai;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.photo.PhotoActivity;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.PaiDetailEntity;
import com.pelmevex.app46400.event.upload.UploadPaiFailedEvent;
import com.pelmevex.app46400.event.upload.UploadPaiSuccessEvent;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.dialog.PhotoDialog;
import com.pelmevex.app46400.wedgit.dialog.RemoveLBSDialog;
import com.squareup.okhttp.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布拍拍：文字、图片（拍照或相册，路径在 MyApplication.getmSeletedImg()）和所在位置；
 * 发送成功发出 UploadPaiSuccessEvent 并关闭，失败发出 UploadPaiFailedEvent
 */
public class PaiPublishActivity extends BaseActivity implements View.OnClickListener {
    private static final int REQUEST_CAMERA = 1, REQUEST_ALBUM = 2, REQUEST_LOCATION = 3;

    @Bind(R.id.tv_send)
    TextView tv_send;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.ll_photos)
    LinearLayout ll_photos;
    @Bind(R.id.tv_location)
    TextView tv_location;

    /**
     * 选中的位置，null 为不显示位置
     */
    private String location;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_publish);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // The selected-image list is shared app-wide, so any paths left from an earlier compose
        // are dropped before this one starts.
        MyApplication.getmSeletedImg().clear();
        // All four buttons share one handler. onClick sorts them by view, and anything not matched
        // earlier there is treated as send.
        for (int v : new int[]{R.id.btn_back, R.id.tv_send, R.id.imv_add, R.id.tv_location}) findViewById(v).setOnClickListener(this);
        MyApplication.getBus().register(this);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.imv_add) {
            showPhotoDialog();
        } else if (v == tv_location && location == null) {
            startActivityForResult(new Intent(mContext, PaiLocationActivity.class), REQUEST_LOCATION);
        } else if (v == tv_location) {
            final RemoveLBSDialog dialog = new RemoveLBSDialog(mContext);
            dialog.getBtnSure().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Setting the field back to null makes send post an empty place and makes the
                    // next tap open the picker again.
                    location = null;
                    tv_location.setText("所在位置");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else {
            send();
        }
    }

    private void showPhotoDialog() {
        final PhotoDialog dialog = new PhotoDialog(mContext);
        dialog.setOnClickListenter(new PhotoDialog.OnWebClickListenter() {
            @Override
            public void onClickCancel(View v) {
                dialog.dismiss();
            }

            @Override
            public void onClickCamrea(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }

            @Override
            public void onClickAlbum(View v) {
                dialog.dismiss();
                startActivityForResult(new Intent(mContext, PhotoActivity.class), REQUEST_ALBUM);
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return changes nothing and also skips the thumbnail rebuild.
        if (resultCode != RESULT_OK) return;
        if (requestCode == REQUEST_LOCATION) {
            location = data.getStringExtra("name");
            tv_location.setText(location);
        } else if (requestCode == REQUEST_CAMERA) {
            // 没有指定保存位置时，相机把照片放在 "data" 里返回
            File file = new File(getCacheDir(), "pai_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
                // On a write error the path is not added and the strip is not redrawn.
                return;
            }
            MyApplication.getmSeletedImg().add(file.getPath());
        }
        // 选中的图片排在添加按钮前面
        ll_photos.removeViews(0, ll_photos.getChildCount() - 1);
        // This rebuild also runs after album and location results. The add button stays the last
        // child: removing count-1 views from index 0 drops every old thumbnail, and inserting each
        // path at count-1 places it just before the button. For example, with 2 thumbnails plus
        // the button there are 3 children; 2 are removed, and 3 paths then land at 0, 1 and 2,
        // leaving the button at 3.
        int size = Utils.dp2px(mContext, 80);
        for (String path : MyApplication.getmSeletedImg()) {
            SimpleDraweeView view = new SimpleDraweeView(mContext);
            view.setImageURI(Uri.parse("file://" + path));
            ll_photos.addView(view, ll_photos.getChildCount() - 1, new LinearLayout.LayoutParams(size, size));
        }
    }

    /**
     * Text is trimmed, so text made only of whitespace counts as empty. A post needs text or at
     * least one image; otherwise only a hint is shown and no request is made.
     */
    private void send() {
        String content = et_content.getText().toString().trim();
        List<File> images = new ArrayList<>();
        for (String path : MyApplication.getmSeletedImg()) images.add(new File(path));
        if (content.isEmpty() && images.isEmpty()) {
            Toast.makeText(mContext, "说点什么或者添加图片吧", Toast.LENGTH_SHORT).show();
            return;
        }
        new PaiApi<PaiDetailEntity>().publishPai(content, location == null ? "" : location, images, new QfResultCallback<PaiDetailEntity>() {
            @Override
            public void onBefore(Request request) {
                tv_send.setEnabled(false);
            }

            @Override
            public void onAfter() {
                tv_send.setEnabled(true);
            }

            @Override
            public void onError(Request request, Exception e) {
                MyApplication.getBus().post(new UploadPaiFailedEvent());
            }

            @Override
            public void onResponse(PaiDetailEntity response) {
                if (response.getRet() == 0) {
                    // The success event carries the new post's id.
                    MyApplication.getBus().post(new UploadPaiSuccessEvent(response.getData().getId(), null, null));
                } else {
                    MyApplication.getBus().post(new UploadPaiFailedEvent());
                }
            }
        });
    }

    /**
     * Runs on the main thread for every success event on the bus, including the one posted by
     * send, and closes the screen.
     */
    public void onEventMainThread(UploadPaiSuccessEvent event) {
        Toast.makeText(mContext, "发布成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * The screen stays open after a failure, so the user can send again with the same content.
     */
    public void onEventMainThread(UploadPaiFailedEvent event) {
        Toast.makeText(mContext, "发布失败，请重试", Toast.LENGTH_SHORT).show();
    }
}
