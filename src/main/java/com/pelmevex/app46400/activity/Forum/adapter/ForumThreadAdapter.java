/*
 * Extends the 48-hour hot-thread adapter so that each row it binds opens PostActivity for that
 * row's thread. The parent does all of the row drawing, and this class adds only the click.
 */
package com.pelmevex.app46400.activity.Forum.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.entity.forum.Forum_48HotActivityEntity;

import java.util.List;

/**
 * 帖子列表（版块、搜索结果）：48 小时热帖的行，点一行进入帖子
 */
public class ForumThreadAdapter extends Forum_48HotActivityAdapter {
    private List<Forum_48HotActivityEntity.DataEntity> infos;

    public ForumThreadAdapter(Context context, List<Forum_48HotActivityEntity.DataEntity> infos, Handler handler) {
        super(context, infos, handler);
        this.infos = infos;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // A position equal to infos.size() has no entry in the list. It returns before get() would
        // throw, so that row gets no click handler.
        if (position == infos.size()) return;
        // The id is turned into a string here, so PostActivity receives the "tid" extra as a
        // String.
        final String tid = "" + infos.get(position).getTid();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), PostActivity.class);
                intent.putExtra("tid", tid);
                v.getContext().startActivity(intent);
            }
        });
    }
}
