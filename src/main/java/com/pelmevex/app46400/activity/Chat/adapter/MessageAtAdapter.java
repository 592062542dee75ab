/*
 * Feeds a RecyclerView with @-mention messages plus one footer row at the end, so getItemCount is
 * always the data size plus one. footState picks one of the footer's four states. Tapping the
 * footer sets it to 1103 and sends FootView_GET_DATA_AGAIN through the handler so the owning
 * activity can load again. addData appends a page, getLastId gives the id to continue from, and
 * clean empties the list, leaving only the footer.
 */
package com.pelmevex.app46400.activity.Chat.adapter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.MessageAtActivity;
import com.pelmevex.app46400.entity.chat.ChatMessageEntity;
import com.pelmevex.app46400.wedgit.FooterView;

import java.util.List;

/**
 * @我的：每条消息一行，最后一行是 footer（1103 加载中，1104 加载更多，1105 没有更多，1106 点击重试）
 */
public class MessageAtAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context mContext;
    private List<ChatMessageEntity.ChatMessageData> datas;
    private Handler handler;
    /**
     * Starts at 1103 so the footer shows loading before the first page arrives.
     */
    private int footState = 1103;

    public MessageAtAdapter(Context context, List<ChatMessageEntity.ChatMessageData> datas, Handler handler) {
        mContext = context;
        // The caller's list is kept by reference, so addData and clean change that list too.
        this.datas = datas;
        this.handler = handler;
    }

    public void addData(List<ChatMessageEntity.ChatMessageData> data) {
        int start = datas.size();
        datas.addAll(data);
        // Only the new rows are announced. start is the old size, which is also the footer's old
        // position. Example: 10 rows plus 5 new inserts positions 10 to 14, and the footer moves
        // to 15.
        notifyItemRangeInserted(start, data.size());
    }

    public void clean() {
        datas.clear();
        notifyDataSetChanged();
    }

    /**
     * 已加载的最后一条的 id，没有时为 0
     */
    public int getLastId() {
        // Returns 0 on an empty list, for example before the first page.
        return datas.isEmpty() ? 0 : datas.get(datas.size() - 1).getId();
    }

    public void setFootViewState(int state) {
        footState = state;
        // The footer is always the last position, so only that row is redrawn.
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public int getItemCount() {
        return datas.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The position equal to the data size is the footer. With 3 messages, positions 0 to 2 are
        // messages and 3 is the footer.
        return position == datas.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer : R.layout.item_message_at;
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_FOOTER) {
            // Each flag is true for exactly one known state; any other footState value makes all
            // four false. A new click listener is made on every bind.
            FooterView.show(view, footState == 1103, footState == 1104, footState == 1105, footState == 1106, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFootViewState(1103);
                    handler.sendEmptyMessage(MessageAtActivity.FootView_GET_DATA_AGAIN);
                }
            });
            // Returning here keeps datas.get from running at the footer's position, which is past
            // the end of the list.
            return;
        }
        // In the lines below, concatenation turns a null avatar into the text "null" before
        // Uri.parse.
        ChatMessageEntity.ChatMessageData data = datas.get(position);
        ((SimpleDraweeView) view.findViewById(R.id.sdv_avatar)).setImageURI(Uri.parse("" + data.getAvatar()));
        ((TextView) view.findViewById(R.id.tv_nickname)).setText(data.getNickname());
        ((TextView) view.findViewById(R.id.tv_content)).setText(data.getContent());
        ((TextView) view.findViewById(R.id.tv_time)).setText(data.getTime());
    }
}
