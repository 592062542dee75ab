/*
 * Feeds a vertical list of hot-topic groups followed by one footer row used for paging. Each group
 * row shows a time, a title and a cover image. It also hosts its own nested RecyclerView, driven
 * by a HomeHotListAdapter over that group's body items. Tapping the cover opens a screen chosen by
 * the header's type. The footer shows loading, no-more or retry according to the state set through
 * setFooterState, and tapping its retry text sends message 1 to the handler given to the
 * constructor. The list passed in is held, not copied, so addItem, removeItem, addData and clear
 * change the caller's list too.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.PaiTagActivity;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.entity.home.HomeHotEntity;
import com.pelmevex.app46400.wedgit.FullyLinearLayoutManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

public class HomeHotAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * TYPE_ITEM marks group rows; TYPE_FOOTER marks the single extra row at the end.
     */
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;
    private LayoutInflater mInflater;
    private List<HomeHotEntity.DataEntity> infos;
    private Context mContext;
    /**
     * Footer mode read in onBindViewHolder: 1 shows the progress bar, 2 the no-more text and 3 the
     * retry text. It starts at 1, so a fresh list shows loading.
     */
    private int state = 1;
    /**
     * Receives message 1 when the footer's retry text is tapped.
     */
    private Handler handler;

    public HomeHotAdapter(Context mContext, List<HomeHotEntity.DataEntity> infos, Handler handler) {
        this.mContext = mContext;
        this.infos = infos;
        this.handler = handler;
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer because getItemCount adds one. With 3 entries the
        // count is 4, so position 3 (3 + 1 == 4) is the footer; an empty list gives a lone footer
        // at position 0.
        return (position + 1 == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view = null;
        if (viewType == TYPE_ITEM) {
            view = mInflater.inflate(R.layout.item_homehot_adapter, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            // The nested list lays out vertically. The layout manager and animator are set once
            // here on the inflated view's inner RecyclerView, not on every bind.
            FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            itemViewHolder.hot_recyclerview.setLayoutManager(linearLayoutManager);
            itemViewHolder.hot_recyclerview.setItemAnimator(new DefaultItemAnimator());
            // Built on the same inflated view, so it finds the same inner RecyclerView that was
            // configured above.
            holder = new ItemViewHolder(view);
        } else {
            view = mInflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            try {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                // Positions below getItemCount() - 1 map one to one onto infos.
                final HomeHotEntity.DataEntity info = infos.get(position);
                // Prefixing with an empty string makes a String from any value, so a null shows as
                // the text "null".
                itemViewHolder.tv_hot_time.setText("" + info.getPushtime());
                itemViewHolder.tv_hot_title.setText("" + info.getItems().getHeader().getNew_title());
                Uri uri = Uri.parse("" + info.getItems().getHeader().getCover());
                // Asks the pipeline to decode the cover down toward 200 by 200 pixels instead of
                // at full size.
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(200, 200))
                        .build();
                // Passing the recycled view's old controller lets Fresco reuse it rather than
                // build a fresh one on each bind.
                DraweeController controller = Fresco.newDraweeControllerBuilder()
                        .setOldController(itemViewHolder.hot_simpleDraweeView.getController())
                        .setImageRequest(request)
                        .build();

                itemViewHolder.hot_simpleDraweeView.setController(controller);
                // A new inner adapter is made on every bind, so the nested list shows this group's
                // body items even when the row is recycled.
                itemViewHolder.hot_recyclerview.setAdapter(new HomeHotListAdapter(mContext, info.getItems().getBody()));
                itemViewHolder.hot_simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The header type picks the target: 1 opens a forum post by tid, 2 a Pai
                        // detail by id, 3 a web page by url and 4 a Pai tag by tag_id. Any other
                        // type ignores the tap.
                        switch (info.getItems().getHeader().getType()) {
                            case 1:
                                Intent intent = new Intent(mContext, PostActivity.class);
                                intent.putExtra("tid", "" + info.getItems().getHeader().getDataid());
                                mContext.startActivity(intent);
                                break;
                            case 2:
                                Intent po_intent = new Intent(mContext, PaiDetailActivity.class);
                                po_intent.putExtra("id", "" + info.getItems().getHeader().getDataid());
                                mContext.startActivity(po_intent);
                                break;
                            case 3:
                                Intent url_intent = new Intent(mContext, WebviewActivity.class);
                                url_intent.putExtra("url", "" + info.getItems().getHeader().getUrl());
                                mContext.startActivity(url_intent);
                                break;
                            case 4:
                                Intent tag_intent = new Intent(mContext, PaiTagActivity.class);
                                tag_intent.putExtra("tag_id", "" + info.getItems().getHeader().getDataid());
                                mContext.startActivity(tag_intent);
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                // Any exception while binding, such as a missing items or header object, is
                // printed. The row then keeps whatever was set before the throw, which may include
                // data from an earlier binding of a recycled view.
                e.printStackTrace();
            }
        } else {
            // States other than 1, 2 and 3 change no visibility, so the footer keeps what it
            // showed last.
            switch (state) {
                case 1: //正在加载
                    ((FooterViewHolder) holder).pro_footer.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).tv_footer_again.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).tv_footer_nomore.setVisibility(View.GONE);
                    break;
                case 2: //没有更多
                    ((FooterViewHolder) holder).pro_footer.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).tv_footer_again.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).tv_footer_nomore.setVisibility(View.VISIBLE);
                    break;
                case 3: //再次加载
                    ((FooterViewHolder) holder).pro_footer.setVisibility(View.GONE);
                    ((FooterViewHolder) holder).tv_footer_again.setVisibility(View.VISIBLE);
                    ((FooterViewHolder) holder).tv_footer_nomore.setVisibility(View.GONE);
                    break;
            }
            //点击重新加载
            ((FooterViewHolder) holder).tv_footer_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Message 1 is the retry signal; the adapter only sends it and does not change
                    // its own footer state here.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One more than the data size, to make room for the footer row.
        return infos.size() + 1;
    }


    /**
     * Inserts at exactly the given adapter position, which must lie in 0..infos.size() or List.add
     * throws.
     */
    public void addItem(HomeHotEntity.DataEntity dataEntity, int position) {
        infos.add(position, dataEntity);
        notifyItemInserted(position);
    }


    /**
     * This overload inserts at position - 1, one slot earlier than the single-item version. For
     * example, a position of 5 puts the first new entry at index 4 and reports the inserted range
     * from 4.
     */
    public void addItem(List<HomeHotEntity.DataEntity> dataEntitys, int position) {
        infos.addAll(position - 1, dataEntitys);
        notifyItemRangeInserted(position - 1, dataEntitys.size());
    }


    /**
     * Position must index an existing entry, not the footer; removing at infos.size() throws.
     */
    public void removeItem(int position) {
        infos.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * 追加数据
     *
     * @param dataEntitys
     */
    public void addData(List<HomeHotEntity.DataEntity> dataEntitys) {
        // Appends after the last entry, so new rows land just before the footer, and the whole
        // list is redrawn.
        infos.addAll(dataEntitys);
        notifyDataSetChanged();
    }

    public void clear() {
        // Leaves only the footer row.
        infos.clear();
        notifyDataSetChanged();
    }


    public void setFooterState(int type) {
        state = type;
        // Only the footer row is rebound, so the new state shows without redrawing the groups.
        notifyItemChanged(getItemCount() - 1);
    }


    /**
     * Holds the views of one group row, looked up once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hot_time;
        TextView tv_hot_title;
        SimpleDraweeView hot_simpleDraweeView;
        RecyclerView hot_recyclerview;


        public ItemViewHolder(View itemView) {
            super(itemView);
            tv_hot_time = (TextView) itemView.findViewById(R.id.tv_hot_time);
            tv_hot_title = (TextView) itemView.findViewById(R.id.tv_hot_title);
            hot_simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.hot_simpleDraweeView);
            hot_recyclerview = (RecyclerView) itemView.findViewById(R.id.hot_recyclerview);
        }
    }


    /**
     * Holds the three footer views whose visibility onBindViewHolder switches.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_footer_nomore;
        TextView tv_footer_again;
        ProgressBar pro_footer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tv_footer_nomore = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            tv_footer_again = (TextView) itemView.findViewById(R.id.tv_footer_again);
            pro_footer = (ProgressBar) itemView.findViewById(R.id.pro_footer);
        }
    }
}
