/*
 * Shows a pageable list of activities, followed by one footer row whose look follows state. The
 * list is the caller's own object. The caller appends pages through addItem and reports how each
 * load ended through setFooterState. The footer's retry listener sets state back to loading, then
 * sends message 1 to the caller's handler to ask for another load. Tapping an activity row opens
 * its url through Utils.toWebviewActivity.
 */
package com.pelmevex.app46400.fragment.adapter;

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
import com.pelmevex.app46400.entity.home.HomeActivitysEntity;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.FooterView;

import java.util.List;

/**
 * 活动列表：活动行，最后一行是 footer（1 加载中，2 没有更多，3 点击重试，重试给 handler 发 1）
 */
public class HomeActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The same list object the caller passed in, so clear() empties the caller's list too.
     */
    private List<HomeActivitysEntity.DataEntity> infos;
    private Handler handler;
    /**
     * Starts at 1, so the first bind of the footer shows loading.
     */
    private int state = 1;

    public HomeActivityAdapter(Context mContext, List<HomeActivitysEntity.DataEntity> infos, Handler handler) {
        this.mContext = mContext;
        this.infos = infos;
        this.handler = handler;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with an empty list the footer alone sits at
        // position 0.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            return new ItemViewHolder(mInflater.inflate(R.layout.item_home_activity, parent, false));
        }
        return new FooterViewHolder(mInflater.inflate(R.layout.item_footer, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // Only item positions reach here, so position is always below infos.size().
            final HomeActivitysEntity.DataEntity info = infos.get(position);
            itemViewHolder.sdv_cover.setImageURI(Uri.parse("" + info.getCover()));
            itemViewHolder.tv_title.setText("" + info.getTitle());
            itemViewHolder.tv_time.setText("" + info.getTime());
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Utils.toWebviewActivity(mContext, info.getUrl());
                }
            });
        } else {
            // state == 1 is passed twice, so both of the first two flags follow loading; the next
            // two follow no-more and failed.
            FooterView.show(holder.itemView, state == 1, state == 1, state == 2, state == 3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches to loading and redraws the footer before the handler starts the
                    // reload.
                    setFooterState(1);
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return infos.size() + 1;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    /**
     * @param lastPosition 追加前的 getItemCount()，新行从 footer 的位置开始
     */
    public void addItem(List<HomeActivitysEntity.DataEntity> dataEntitys, int lastPosition) {
        infos.addAll(dataEntitys);
        // lastPosition counts the old footer, so lastPosition - 1 is where the footer stood and
        // where the first new row lands. For example, 10 rows plus the footer give 11, the new
        // rows start at 10, and the footer moves down by their count.
        notifyItemRangeInserted(lastPosition - 1, dataEntitys.size());
    }

    public void setFooterState(int state) {
        this.state = state;
        // Redraws only the footer row, at getItemCount() - 1.
        notifyItemChanged(getItemCount() - 1);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_cover;
        TextView tv_title;
        TextView tv_time;

        ItemViewHolder(View itemView) {
            super(itemView);
            sdv_cover = (SimpleDraweeView) itemView.findViewById(R.id.sdv_cover);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
