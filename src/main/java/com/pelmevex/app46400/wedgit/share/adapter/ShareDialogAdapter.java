/*
 * Shows the four share platforms and provides static helpers that the other share adapters reuse:
 * holder inflates the item, bind fills it and share starts the system send flow. A tap shares the
 * entity's title and link, then messages the Handler so the dialog closes. PLATS and ICONS are
 * matched by index and must stay the same length.
 */
package com.pelmevex.app46400.wedgit.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.forum.ForumShareEntity;
import com.pelmevex.app46400.wedgit.share.ShareDialog;

/**
 * 分享平台一栏。各平台是外部服务：点击后把分享内容交给系统的分享面板，再让对话框关闭（what 1）
 */
public class ShareDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final String[] PLATS = {"微信", "朋友圈", "QQ", "微博"};
    static final int[] ICONS = {R.mipmap.icon_share_wechat, R.mipmap.icon_share_moments, R.mipmap.icon_share_qq, R.mipmap.icon_share_weibo};

    private Context mContext;
    private Handler mHandler;
    private ForumShareEntity shareEntity;

    public ShareDialogAdapter(Context context, Handler handler, ForumShareEntity shareEntity) {
        this.mContext = context;
        this.mHandler = handler;
        this.shareEntity = shareEntity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holder(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bind(holder, PLATS[position], ICONS[position], new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(mContext, PLATS[position], shareEntity.getTitle(), shareEntity.getLink());
                mHandler.sendEmptyMessage(ShareDialog.DISMISS_DIALOG);
            }
        });
    }

    @Override
    public int getItemCount() {
        return PLATS.length;
    }

    static RecyclerView.ViewHolder holder(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView adds the view itself. The
        // anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_plat, parent, false)) {
        };
    }

    /**
     * 一个分享项：文字、上方的图标（0 为无）和点击
     */
    static void bind(RecyclerView.ViewHolder holder, String text, int icon, View.OnClickListener listener) {
        // The item layout's root must be a TextView, since the whole item is cast to one.
        TextView textView = (TextView) holder.itemView;
        textView.setText(text);
        textView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
        textView.setOnClickListener(listener);
    }

    static void share(Context context, String plat, String title, String link) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        // The chosen app gets the title as subject and the title and link joined by a space as
        // text. The platform name only titles the chooser.
        intent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
        context.startActivity(Intent.createChooser(intent, "分享到" + plat));
    }
}
