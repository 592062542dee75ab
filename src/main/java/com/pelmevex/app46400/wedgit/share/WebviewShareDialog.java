/*
 * A bottom sheet for sharing a web page, with a horizontal share-target list, copy-link and
 * refresh rows, and a cancel button. The adapter is created once in initView with the dialog's
 * handler. Each showDialog call builds a new WebviewShareEntity, passes it and a bitmap to that
 * same adapter, and shows the dialog. Copying uses the entity's webview URL rather than the link
 * argument. The refresh row has no listener here; callers obtain it through its getter.
 */
package com.pelmevex.app46400.wedgit.share;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.webview.WebviewShareEntity;
import com.pelmevex.app46400.util.LogUtils;
import com.pelmevex.app46400.util.StringUtils;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.share.adapter.WebviewShareDialogAdapter;

public class WebviewShareDialog extends Dialog {

    public static final int DISMISS_DIALOG = 1;
    private RecyclerView recyclerView;
    private Button btn_cancel;
    private LinearLayout ll_refresh, ll_copy;

    private LinearLayout contentView;
    private Context mContext;
    private String mLink;
    private WebviewShareEntity shareEntity;
    private WebviewShareDialogAdapter adapter;
    private LinearLayoutManager linearLayoutManager;

    public WebviewShareDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_webview_share, null);
        setContentView(contentView);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setLayout(Utils.screenWidth(mContext), LinearLayout.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        ll_refresh = (LinearLayout) contentView.findViewById(R.id.ll_refresh);
        ll_copy = (LinearLayout) contentView.findViewById(R.id.ll_copy_url);

        // The adapter is built once and reused, so showDialog only swaps the entity and bitmap it
        // holds.
        adapter = new WebviewShareDialogAdapter(mContext, handler);
        recyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        initListener();
    }

    /**
     * The field initializer runs before the constructor body, so handler is already set when
     * initView passes it to the adapter.
     */
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case DISMISS_DIALOG:
                    dismiss();
                    break;
            }
            return false;
        }
    });

    /**
     * 设置分享对象的数据
     */
    public void showDialog(String tid, String webviewUrl, String title, String link, String content, String imageUrl, int from, Bitmap bitmap) {
        // When StringUtils reports the tid as empty, "0" is used, so the entity always receives a
        // tid string.
        if (StringUtils.isEmpty(tid))
            tid = "0";
        shareEntity = new WebviewShareEntity(tid, title, link, content,
                imageUrl, from);
        // Concatenating "" turns a null webviewUrl into the string "null" instead of leaving it
        // null.
        shareEntity.setWebviewUrl(webviewUrl + "");
        // The copy listener copies this webview URL, not the link parameter.
        mLink = shareEntity.getWebviewUrl();
        adapter.setWebviewShareEntity(shareEntity, bitmap);
        show();
    }


    /**
     * 监听事件
     * 拷贝链接监听事件
     * 取消监听事件
     */

    private void initListener() {

        ll_copy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("label", mLink);
                clipboardManager.setPrimaryClip(clipData);
                // The dialog closes before the toast appears; the toast uses mContext and still
                // shows after dismissal.
                WebviewShareDialog.this.dismiss();
                Toast.makeText(mContext, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                LogUtils.e("copy_cilciListener", "link: " + mLink);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebviewShareDialog.this.dismiss();
            }
        });
    }

    /**
     * No listener is attached to refresh in this class, so the caller decides what it does.
     */
    public LinearLayout getRefreshButton() {
        return ll_refresh;
    }

    public LinearLayout getCopyButton() {
        return ll_copy;
    }


    /**
     * These four methods only forward to the adapter and change which items the share list shows.
     */
    public void hideSharePlat() {
        adapter.hideSharePlat();
    }


    public void showSharePalt() {
        adapter.showSharePlat();
    }

    public void hideOpenInBrowser() {
        adapter.hideOpenInBrowser();
    }

    public void showOpenInBrowser() {
        adapter.showOpenInBrowser();
    }
}
