/*
 * Lists reward entries followed by one footer row at position infos.size(), and footViewState
 * decides what the footer shows. The list passed in is held by reference, so clear and addItem
 * change the caller's list and refresh every row. Rows look up their views in itemView on each
 * bind, so one anonymous holder class serves both row types.
 */
package com.pelmevex.app46400.wedgit.adapter;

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
import com.pelmevex.app46400.entity.reward.RewardListEntity;
import com.pelmevex.app46400.wedgit.FooterView;

import java.util.List;

/**
 * 打赏明细列表，最后一行是 footer：10 可加载更多，12 没有更多，13 加载失败（点击重试，handler 收到 3）
 */
public class RewardListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<RewardListEntity.DataEntity> infos;
    private Handler mHandler;
    /**
     * Starts at 10, so a new list shows the footer as loading until the caller sets 12 or 13.
     */
    private int footViewState = 10;

    public RewardListAdapter(Context context, List<RewardListEntity.DataEntity> infos, Handler handler) {
        this.mContext = context;
        this.infos = infos;
        this.mHandler = handler;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the position just past the last entry, e.g. position 5 with 5 entries.
        return position == infos.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_FOOTER ? R.layout.item_footer : R.layout.item_reward_list;
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_ITEM) {
            RewardListEntity.DataEntity info = infos.get(position);
            ((SimpleDraweeView) view.findViewById(R.id.sdv_face)).setImageURI(Uri.parse("" + info.getFace()));
            ((TextView) view.findViewById(R.id.tv_name)).setText("" + info.getNickname());
            ((TextView) view.findViewById(R.id.tv_gold)).setText(info.getGold() + "金币");
            return;
        }
        // 10 shows both the progress bar and the load-more text; a value other than 10, 12 or 13
        // hides all footer children.
        FooterView.show(view, footViewState == 10, footViewState == 10, footViewState == 12, footViewState == 13, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The footer goes back to loading before message 3 is sent, so the spinner
                // replaces the retry view.
                setFootviewState(10);
                mHandler.sendEmptyMessage(3);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size() + 1;
    }

    public int getFootViewState() {
        return footViewState;
    }

    public void setFootviewState(int state) {
        footViewState = state;
        // infos.size() is the footer's position, so only that row is rebound.
        notifyItemChanged(infos.size());
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    public void addItem(List<RewardListEntity.DataEntity> list) {
        infos.addAll(list);
        // Appends after the existing entries and rebinds every row, footer included.
        notifyDataSetChanged();
    }
}
