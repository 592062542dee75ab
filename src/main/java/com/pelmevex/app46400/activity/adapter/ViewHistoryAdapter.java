/*
 * Lists the viewing-history entries, showing each one's title, kind and time; tapping a row opens
 * it again through Utils.toTypeIntent. addData appends entries. removeItem and clean also call
 * delete on each entity, so the saved record goes along with the row. The adapter owns its list,
 * and changes go through these methods so the row notifications match.
 */
package com.pelmevex.app46400.activity.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.ViewHistoryItemEntity;
import com.pelmevex.app46400.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 浏览历史：移除和清空同时删除保存的记录
 */
public class ViewHistoryAdapter extends RecyclerView.Adapter<ViewHistoryAdapter.HistoryViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    private List<ViewHistoryItemEntity> datas = new ArrayList<>();
    /**
     * Formats times to the minute, in the form yyyy-MM-dd HH:mm.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public ViewHistoryAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryViewHolder(inflater.inflate(R.layout.item_view_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        final ViewHistoryItemEntity entity = datas.get(position);
        holder.tv_title.setText(entity.getTitle());
        // Type 1 shows 帖子, and any other value shows 拍拍.
        holder.tv_type.setText(entity.getType() == 1 ? "帖子" : "拍拍");
        // getTime is read as milliseconds since the epoch, which is what the Date constructor
        // takes.
        holder.tv_time.setText(format.format(new Date(entity.getTime())));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 类型 1 帖子、2 拍拍与 toTypeIntent 的类型相同
                Utils.toTypeIntent(mContext, entity.getType(), entity.getTarget_id(), entity.getTitle(), null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Appends without removing duplicates, so adding the same entries twice lists them twice.
     */
    public void addData(List<ViewHistoryItemEntity> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // remove returns the entity taken out, and that entity is deleted from storage. position
        // must be a current index, or remove throws.
        datas.remove(position).delete();
        notifyItemRemoved(position);
    }

    public void clean() {
        // Each entity is deleted before the list is cleared, because clearing drops the only
        // references the adapter holds.
        for (ViewHistoryItemEntity entity : datas) entity.delete();
        datas.clear();
        notifyDataSetChanged();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title, tv_type, tv_time;

        HistoryViewHolder(View view) {
            super(view);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_type = (TextView) view.findViewById(R.id.tv_type);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
        }
    }
}
