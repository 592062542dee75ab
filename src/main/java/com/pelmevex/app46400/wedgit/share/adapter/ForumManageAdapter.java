/*
 * Lists the post-management actions as share-style items and reports each tap to the dialog's
 * Handler as a message whose what is the action code. CODES gives the order of the items. When the
 * copy item is hidden, every position moves one code along, so positions map to codes 2 to 5. The
 * labels for view-master and order flip with the entity's current state.
 */
package com.pelmevex.app46400.wedgit.share.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.pelmevex.app46400.entity.forum.ForumShareEntity;
import com.pelmevex.app46400.wedgit.share.ForumShareDialog;

/**
 * 帖子管理一栏：拷贝链接（之后 what 1 关闭）、刷新 2、只看楼主 3、倒序 4、跳页 5；3 和 4 的 arg1 是当前状态
 */
public class ForumManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item labels are picked with code - 1, so these codes must stay 1 to 5 in this order.
     */
    private static final int[] CODES = {ForumShareDialog.DISMISS_DIALOG, ForumShareDialog.FORUM_RELOAD,
            ForumShareDialog.FORUM_VIEW_MASTER, ForumShareDialog.FORUM_ORDER, ForumShareDialog.FORUM_JUMP_PAGE};

    private Context mContext;
    private Handler mHandler;
    private ForumShareEntity shareEntity;
    private boolean showCopy = true;

    public ForumManageAdapter(Context context, Handler handler, ForumShareEntity shareEntity) {
        this.mContext = context;
        this.mHandler = handler;
        this.shareEntity = shareEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ShareDialogAdapter.holder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Example: with the copy item hidden, position 0 reads CODES[1], the reload code.
        final int code = CODES[showCopy ? position : position + 1];
        String[] texts = {"拷贝链接", "刷新", shareEntity.getViewMaster() == 1 ? "查看全部" : "只看楼主",
                shareEntity.getOrder() == 1 ? "正序查看" : "倒序查看", "跳页"};
        ShareDialogAdapter.bind(holder, texts[code - 1], 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code == ForumShareDialog.DISMISS_DIALOG) {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The link goes to the clipboard before the dismiss message below is sent, so
                    // it is copied even though the dialog closes.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("label", shareEntity.getLink()));
                    Toast.makeText(mContext, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                }
                // arg1 carries the view-master flag for the view-master action and the order flag
                // for every other action.
                int current = code == ForumShareDialog.FORUM_VIEW_MASTER ? shareEntity.getViewMaster() : shareEntity.getOrder();
                mHandler.obtainMessage(code, current, 0).sendToTarget();
            }
        });
    }

    @Override
    public int getItemCount() {
        return showCopy ? CODES.length : CODES.length - 1;
    }

    public void hideCopoyItem() {
        showCopy = false;
        notifyDataSetChanged();
    }

    public void showCopyItem() {
        showCopy = true;
        notifyDataSetChanged();
    }
}
