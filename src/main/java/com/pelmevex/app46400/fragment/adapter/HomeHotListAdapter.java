/*
 * Fills the inner list of one hot-topic group with its body items, each shown as an image and a
 * title. The whole row is clickable, and the item's type picks which screen opens. HomeHotAdapter
 * creates a fresh instance for each group it binds and passes in that group's body list, which is
 * held rather than copied.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.WebviewActivity;
import com.pelmevex.app46400.entity.home.HomeHotEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HomeHotListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeHotEntity.DataEntity.ItemsEntity.BodyEntity> bodyEntities;
    private Context context;

    public HomeHotListAdapter(Context mContext, List<HomeHotEntity.DataEntity.ItemsEntity.BodyEntity> bodyEntities) {
        this.bodyEntities = bodyEntities;
        this.context = mContext;
    }

    @Override
    public HomeHotViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout, so the view type is ignored.
        return new HomeHotViewHolder(LayoutInflater.from(context).inflate(R.layout.item_homehot_list, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        // The cast holds because onCreateViewHolder only builds HomeHotViewHolder instances.
        HomeHotViewHolder holder = (HomeHotViewHolder) viewholder;
        final HomeHotEntity.DataEntity.ItemsEntity.BodyEntity bodyEntity = bodyEntities.get(position);
        // The empty-string prefix turns a null cover into the string "null" before parsing.
        holder.img_hotlist.setImageURI(Uri.parse("" + bodyEntity.getCover()));
        holder.tv_hotlist_title.setText("" + bodyEntity.getNew_title());

        holder.rel_body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 1 opens a forum post by tid, 2 a Pai detail by id and 3 a web page by url.
                // Unlike the group header there is no tag case, so type 4 and any other value
                // ignore the tap.
                switch (bodyEntity.getType()) {
                    case 1:
                        Intent intent = new Intent(context, PostActivity.class);
                        intent.putExtra("tid", "" + bodyEntity.getDataid());
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent po_intent = new Intent(context, PaiDetailActivity.class);
                        po_intent.putExtra("id", "" + bodyEntity.getDataid());
                        context.startActivity(po_intent);
                        break;
                    case 3:
                        Intent url_intent = new Intent(context, WebviewActivity.class);
                        url_intent.putExtra("url", "" + bodyEntity.getUrl());
                        context.startActivity(url_intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // There is no footer here: the count is exactly the body size, and an empty body shows no
        // rows.
        return bodyEntities.size();
    }

    static class HomeHotViewHolder extends RecyclerView.ViewHolder {
        TextView tv_hotlist_title;
        SimpleDraweeView img_hotlist;
        RelativeLayout rel_body;

        public HomeHotViewHolder(View itemView) {
            super(itemView);
            tv_hotlist_title = (TextView) itemView.findViewById(R.id.tv_hotlist_title);
            img_hotlist = (SimpleDraweeView) itemView.findViewById(R.id.img_hotlist);
            rel_body = (RelativeLayout) itemView.findViewById(R.id.rel_body);
        }

    }

}
