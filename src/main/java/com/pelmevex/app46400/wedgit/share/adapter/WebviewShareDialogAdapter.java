/*
 * Builds a list of up to five items: the four share platforms, then an open-in-browser item, with
 * each group switched by its own flag. onBindViewHolder resolves positions by counting the
 * platform items first. The entity is supplied later through setWebviewShareEntity and must be set
 * before any item is tapped, since the clicks read it.
 */
package com.pelmevex.app46400.wedgit.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.webview.WebviewShareEntity;
import com.pelmevex.app46400.wedgit.share.WebviewShareDialog;

/**
 * 网页分享一栏：分享平台（同 ShareDialogAdapter）和“浏览器打开”；点击后让对话框关闭（what 1）
 */
public class WebviewShareDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private Handler mHandler;
    private WebviewShareEntity shareEntity;
    private boolean showSharePlat = true;
    private boolean showOpenInBrowser = true;

    public WebviewShareDialogAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.mHandler = handler;
    }

    /**
     * 平台分享只用文字和链接，bitmap 不用
     */
    public void setWebviewShareEntity(WebviewShareEntity shareEntity, Bitmap bitmap) {
        this.shareEntity = shareEntity;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ShareDialogAdapter.holder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with platforms shown, position 4 is past PLATS and becomes the browser item.
        // With platforms hidden, position 0 is already the browser item.
        final boolean plat = showSharePlat && position < ShareDialogAdapter.PLATS.length;
        final String text = plat ? ShareDialogAdapter.PLATS[position] : "浏览器打开";
        ShareDialogAdapter.bind(holder, text, plat ? ShareDialogAdapter.ICONS[position] : R.mipmap.icon_share_browser, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plat) {
                    ShareDialogAdapter.share(mContext, text, shareEntity.getTitle(), shareEntity.getLink());
                } else {
                    // Opens the page's own url in a browser, not the share link.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(shareEntity.getWebviewUrl())));
                }
                mHandler.sendEmptyMessage(WebviewShareDialog.DISMISS_DIALOG);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Five items when both groups show, and 0 when both are hidden.
        return (showSharePlat ? ShareDialogAdapter.PLATS.length : 0) + (showOpenInBrowser ? 1 : 0);
    }

    /**
     * Each toggle refreshes the whole list, since the browser item's position shifts with the
     * platform group.
     */
    public void hideSharePlat() {
        showSharePlat = false;
        notifyDataSetChanged();
    }

    public void showSharePlat() {
        showSharePlat = true;
        notifyDataSetChanged();
    }

    public void hideOpenInBrowser() {
        showOpenInBrowser = false;
        notifyDataSetChanged();
    }

    public void showOpenInBrowser() {
        showOpenInBrowser = true;
        notifyDataSetChanged();
    }
}
