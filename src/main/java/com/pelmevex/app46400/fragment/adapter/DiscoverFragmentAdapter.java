/*
 * Renders the discover page with one RecyclerView row per section and fills each row's container
 * by hand on every bind. Type 0 builds horizontal rows of four grid cells, type 2 uses the image
 * cell layout, and every other type uses the plain row layout. addItem inflates one cell, skips
 * binding for placeholder cells whose belong_type is -1, and sends clicks through
 * Utils.toTypeIntent. Data arrives only through clearData and addAllData, and each of them
 * refreshes the whole list.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.discover.DiscoverDetailEntity;
import com.pelmevex.app46400.entity.discover.DiscoverItemEntity;
import com.pelmevex.app46400.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现页：每个分块一行，按 type 排版：0 每行 4 格的宫格，1 列表，2 大图。点一项按 belong_type 打开
 */
public class DiscoverFragmentAdapter extends RecyclerView.Adapter<DiscoverFragmentAdapter.SectionViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; callers change it only through clearData and addAllData.
     */
    private List<DiscoverItemEntity> infos = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;

    public DiscoverFragmentAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(inflater.inflate(R.layout.item_discover_section, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        DiscoverItemEntity section = infos.get(position);
        // Only a null title hides the header; an empty string leaves a visible but blank header.
        holder.tv_section.setVisibility(section.getTitle() == null ? View.GONE : View.VISIBLE);
        holder.tv_section.setText(section.getTitle());
        // A recycled holder still holds the previous section's cells, so they are cleared first;
        // without this, cells would pile up on every bind.
        holder.ll_items.removeAllViews();
        List<DiscoverDetailEntity> items = section.getVal();
        for (int i = 0; i < items.size(); i++) {
            if (section.getType() == 0) {
                // 宫格每 4 个一行，数量已由 DiscoveryFragment 用空格子补成 4 的倍数
                if (i % 4 == 0) {
                    // A new row starts at i = 0, 4, 8…; a new LinearLayout is horizontal by
                    // default, so its four cells sit side by side.
                    LinearLayout row = new LinearLayout(mContext);
                    holder.ll_items.addView(row);
                }
                // Row index is i / 4, e.g. i = 5 goes into child 1, the second row; this holds
                // because removeAllViews left ll_items holding only these rows.
                addItem(R.layout.item_discover_grid, (ViewGroup) holder.ll_items.getChildAt(i / 4), items.get(i));
            } else {
                // Types other than 0 and 2 fall back to the row layout, and every cell goes
                // straight into ll_items.
                addItem(section.getType() == 2 ? R.layout.item_discover_image : R.layout.item_discover_row, holder.ll_items, items.get(i));
            }
        }
    }

    /**
     * The view is added before the placeholder check, so a -1 cell still fills its grid slot and
     * keeps the row aligned, but gets no image, text or click. Prefixing "" turns a null icon into
     * the text "null", so Uri.parse never gets null.
     */
    private void addItem(int layout, ViewGroup parent, final DiscoverDetailEntity item) {
        View view = inflater.inflate(layout, parent, false);
        parent.addView(view);
        if (item.getBelong_type() == -1) return; // 空格子：不显示也不响应
        ((SimpleDraweeView) view.findViewById(R.id.sdv_img)).setImageURI(Uri.parse("" + item.getIcon()));
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.getTitle());
        // Only some cell layouts contain tv_desc; findViewById returns null in the others, hence
        // the check.
        TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
        if (tv_desc != null) tv_desc.setText(item.getDesc());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // belong_id is turned into a string the same way as the icon; item is captured
                // final, so each cell opens its own target.
                Utils.toTypeIntent(mContext, item.getBelong_type(), "" + item.getBelong_id(), item.getTitle(), item.getUrl());
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public void clearData() {
        infos.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends rather than replaces, so a reload calls clearData first or sections repeat.
     */
    public void addAllData(List<DiscoverItemEntity> data) {
        infos.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds only the title and the cell container; the cells themselves are rebuilt on every bind
     * rather than held here.
     */
    static class SectionViewHolder extends RecyclerView.ViewHolder {
        TextView tv_section;
        LinearLayout ll_items;

        SectionViewHolder(View itemView) {
            super(itemView);
            tv_section = (TextView) itemView.findViewById(R.id.tv_section);
            ll_items = (LinearLayout) itemView.findViewById(R.id.ll_items);
        }
    }
}
