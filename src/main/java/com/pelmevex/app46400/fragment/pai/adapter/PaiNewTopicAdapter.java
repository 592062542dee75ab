/*
 * Shows a list of topics followed by one footer row, so topics fill positions 0 to infos.size() -
 * 1 and the footer is always last. The list passed in is kept by reference, so clear and addItem
 * change the caller's list and then notify the adapter. The footer follows the state field, which
 * setFooterState sets. Tapping retry sets it back to loading and sends
 * PaiNewTopicFragment.TRYAGAIN to the handler. Tapping a topic row starts PaiTagActivity for that
 * topic.
 */
package com.pelmevex.app46400.fragment.pai.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.entity.pai.PaiNewTopicEntity;
import com.pelmevex.app46400.fragment.pai.PaiNewTopicFragment;
import com.pelmevex.app46400.wedgit.FooterView;

import java.util.List;

/**
 * 最新话题：封面、话题名、简介、拍拍数，点击进话题页；最后是 footer
 */
public class PaiNewTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<PaiNewTopicEntity.DataEntity> infos;
    private Handler handler;
    private LayoutInflater inflater;
    /**
     * 1 加载中，2 没有更多，3 加载失败
     */
    private int state = 1;
    /**
     * 排行榜显示名次
     */
    protected boolean showRank;

    public PaiNewTopicAdapter(Context context, List<PaiNewTopicEntity.DataEntity> infos, Handler handler) {
        this.mContext = context;
        this.infos = infos;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still yields one row.
        return infos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with 5 topics the count is 6, and position 5 gets
        // TYPE_FOOTER.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    /**
     * 在 position-1 处插入（传 getItemCount() 即追加到最后）
     */
    public void addItem(List<PaiNewTopicEntity.DataEntity> data, int position) {
        // Subtracting one turns the caller's position into a list index. With 5 topics, passing
        // getItemCount() (6) inserts at index 5, just ahead of the footer, and passing 1 inserts
        // at the front. Passing 0 gives index -1, and the list throws.
        infos.addAll(position - 1, data);
        notifyItemRangeInserted(position - 1, data.size());
    }

    public void setFooterState(int state) {
        this.state = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_pai_topic, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            // State 1 turns on both the progress bar and the load-more text, 2 shows no-more and 3
            // shows retry; any other value hides all four.
            FooterView.show(holder.itemView, state == 1, state == 1, state == 2, state == 3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switching to loading first redraws the footer as a spinner before the reload
                    // message goes out.
                    setFooterState(1);
                    handler.sendEmptyMessage(PaiNewTopicFragment.TRYAGAIN);
                }
            });
            return;
        }
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final PaiNewTopicEntity.DataEntity info = infos.get(position);
        // showRank stays false here; PaiTopicRankAdapter sets it to true.
        holder.tv_rank.setVisibility(showRank ? View.VISIBLE : View.GONE);
        // Ranks are 1-based: the row at position 0 shows "1".
        holder.tv_rank.setText("" + (position + 1));
        // Joining with "" turns a null cover into the text "null" instead of a null argument; the
        // description line works the same way.
        holder.sdv_cover.setImageURI(Uri.parse("" + info.getCover()));
        holder.tv_name.setText("#" + info.getName() + "#");
        holder.tv_desc.setText("" + info.getDesc());
        holder.tv_num.setText(info.getPai_num() + "条拍拍");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaiTagActivity.class);
                // The id goes in as a String under "tag_id", the same key Utils.toTypeIntent uses
                // for type 4.
                intent.putExtra("tag_id", "" + info.getId());
                mContext.startActivity(intent);
            }
        });
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_rank;
        SimpleDraweeView sdv_cover;
        TextView tv_name;
        TextView tv_desc;
        TextView tv_num;

        ItemViewHolder(View itemView) {
            super(itemView);
            tv_rank = (TextView) itemView.findViewById(R.id.tv_rank);
            sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_desc = (TextView) itemView.findViewById(R.id.tv_desc);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        }
    }

    /**
     * Holds no views of its own; FooterView.show works directly on itemView.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
