/*
 * Feeds a RecyclerView with hot-thread rows followed by one footer. infos supplies the rows, and
 * state chooses which footer view is shown. Each row shows the author avatar and name, forum name,
 * subject, up to three thumbnails, view and reply counts, and the post date. Tapping the avatar
 * opens PersonHomeActivity with the author id; tapping the forum name opens ForumListActivity with
 * its fid and name. The caller owns infos and the Handler: addItem appends a page and notifies a
 * range, setFooterState switches the footer, and a retry tap sends message 1 to the handler.
 */
package com.pelmevex.app46400.activity.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.ForumListActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app46400.util.MatcherStringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class Forum_48HotActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference from the constructor, so clear and addItem change the caller's own list.
     */
    private List<Forum_48HotActivityEntity.DataEntity> infos;
    private LayoutInflater mInflater;
    private Context mContext;
    private static final int TYPE_ITEM = 0;   //普通Item View
    private static final int TYPE_FOOTER = 1; //底部FootView
    private Handler handler;
    /**
     * Read only when the footer is bound. Change it through setFooterState so the footer gets
     * rebound.
     */
    private int state = 1;//1：正在加载，2：加载完成没有更多了。3：点击重新加载的布局
    public Forum_48HotActivityAdapter(Context mContext, List<Forum_48HotActivityEntity.DataEntity> infos, Handler handler) {
        mInflater = LayoutInflater.from(mContext);
        this.mContext = mContext;
        this.infos = infos;
        this.handler = handler;
    }

    @Override
    public int getItemCount() {
        // One extra position for the footer, so an empty list still shows the footer alone.
        return infos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 rows the count is 4, position 3 is the footer, and positions 0 to 2 are
        // rows.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }


    public void addItem(List<Forum_48HotActivityEntity.DataEntity> dataEntitys, int LastPosition) {
        infos.addAll(dataEntitys);
        // The notified range starts one below LastPosition. For example, LastPosition 11 with 5
        // new entries notifies insertions at positions 10 to 14.
        notifyItemRangeInserted(LastPosition - 1, dataEntitys.size());
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each view type gets its own layout, inflated against the parent without being attached
        // to it.
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_forum_48hot, parent, false);
            holder = new ItemViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = mInflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            // Any exception while binding a row is printed and swallowed, so the remaining fields
            // of that row are left as they were.
            try {
                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                final Forum_48HotActivityEntity.DataEntity info = infos.get(position);
                // Prefixing "" turns each value into a String for the URI or text; a null field
                // becomes the text "null".
                itemViewHolder.sdv_head.setImageURI(Uri.parse("" + info.getAuthoricon()));
                itemViewHolder.tv_name.setText("" + info.getAuthor());

                // The listeners capture this row's info, so a recycled holder gets fresh listeners
                // on every bind.
                itemViewHolder.sdv_head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //头像字段加一个点击事件，点击后 跳转到个人空间
                        Intent intent = new Intent(mContext, PersonHomeActivity.class);
                        intent.putExtra("uid", "" + info.getAuthorid());
                        mContext.startActivity(intent);
                    }
                });

                itemViewHolder.tv_forum.setText("" + info.getForumname());

                itemViewHolder.tv_forum.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ForumListActivity.class);
                        intent.putExtra("fid", "" + info.getFid());
                        intent.putExtra("FNAME", "" + info.getForumname());
                        mContext.startActivity(intent);
                    }
                });


                // The subject is passed through MatcherStringUtils together with the TextView
                // before display, instead of being set as plain text.
                itemViewHolder.tv_content.setText(MatcherStringUtils.
                        getQianFanContent(mContext, itemViewHolder.tv_content, "" + info.getSubject()));


                int length = 0;
                // A missing image list throws here and is treated as zero images, which hides the
                // photo row.
                try {
                    length = info.getImgs().size();
                } catch (Exception e) {

                }

                // Example: 1 image shows sdv_one only, 2 images show sdv_one and sdv_two, and 5
                // images show only the first three. Unused slots are INVISIBLE, so the visible
                // ones keep their places.
                switch (length) {
                    case 0:
                        itemViewHolder.ll_photo.setVisibility(View.GONE);
                        break;

                    case 1:
                        //一张图
                        itemViewHolder.ll_photo.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_one.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_two.setVisibility(View.INVISIBLE);
                        itemViewHolder.sdv_three.setVisibility(View.INVISIBLE);

                        itemViewHolder.sdv_one.setImageURI(Uri.parse("" + info.getImgs().get(0).getAttachurl()));
                        break;

                    case 2:
                        //两张图
                        itemViewHolder.ll_photo.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_one.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_two.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_three.setVisibility(View.INVISIBLE);

                        itemViewHolder.sdv_one.setImageURI(Uri.parse("" + info.getImgs().get(0).getAttachurl()));
                        itemViewHolder.sdv_two.setImageURI(Uri.parse("" + info.getImgs().get(1).getAttachurl()));
                        break;


                    default:
                        //两张图以上
                        itemViewHolder.ll_photo.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_one.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_two.setVisibility(View.VISIBLE);
                        itemViewHolder.sdv_three.setVisibility(View.VISIBLE);

                        itemViewHolder.sdv_one.setImageURI(Uri.parse("" + info.getImgs().get(0).getAttachurl()));
                        itemViewHolder.sdv_two.setImageURI(Uri.parse("" + info.getImgs().get(1).getAttachurl()));
                        itemViewHolder.sdv_three.setImageURI(Uri.parse("" + info.getImgs().get(2).getAttachurl()));
                        break;
                }


                // The view and reply counts are shown as numbers with fixed text suffixes
                // appended.
                itemViewHolder.tv_look_num.setText(info.getHits() + "人浏览");
                itemViewHolder.tv_reply_num.setText(info.getReplies() + "人更贴");

                itemViewHolder.tv_time.setText("" + info.getPostdate());


            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            // Each state shows one footer view and hides the other two. A state outside 1 to 3
            // leaves the recycled footer's visibility unchanged.
            switch (state) {
                case 1:
                    footerViewHolder.pro_footer.setVisibility(View.VISIBLE);
                    footerViewHolder.tv_footer_again.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
                case 2:
                    footerViewHolder.pro_footer.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_again.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_nomore.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    footerViewHolder.pro_footer.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_again.setVisibility(View.VISIBLE);
                    footerViewHolder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
            }
            footerViewHolder.tv_footer_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the retry text has a listener; a tap sends an empty message with what 1
                    // to the handler given to the constructor.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * 设置上拉加载尾部ItemView   1：正在加载中，2：已经全部加载完毕，3：点击重新加载
     */
    public void setFooterState(int state) {
        this.state = state;
        // getItemCount() - 1 is the footer's position, so only the footer is rebound.
        notifyItemChanged(getItemCount() - 1);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_head;
        TextView tv_name;
        TextView tv_forum;
        TextView tv_content;
        LinearLayout ll_photo;
        SimpleDraweeView sdv_one;
        SimpleDraweeView sdv_two;
        SimpleDraweeView sdv_three;
        TextView tv_look_num;
        TextView tv_reply_num;
        TextView tv_time;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Every row view is looked up by id once per holder, and binding reuses these
            // references.
            sdv_head = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_forum = (TextView) itemView.findViewById(R.id.tv_forum);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            ll_photo = (LinearLayout) itemView.findViewById(R.id.ll_photo);
            sdv_one = (SimpleDraweeView) itemView.findViewById(R.id.sdv_one);
            sdv_two = (SimpleDraweeView) itemView.findViewById(R.id.sdv_two);
            sdv_three = (SimpleDraweeView) itemView.findViewById(R.id.sdv_three);
            tv_look_num = (TextView) itemView.findViewById(R.id.tv_look_num);
            tv_reply_num = (TextView) itemView.findViewById(R.id.tv_reply_num);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);

        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        TextView tv_footer_nomore;
        TextView tv_footer_again;
        ProgressBar pro_footer;
        LinearLayout ll_footer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            // The footer views are looked up once per holder; onBindViewHolder toggles their
            // visibility by state.
            tv_footer_nomore = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            tv_footer_again = (TextView) itemView.findViewById(R.id.tv_footer_again);
            pro_footer = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            ll_footer = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }
}
