/*
 * Lists parent forums as selectable rows. Each row's look depends on its entity's isSelected flag,
 * and taps are reported to the owner's Handler instead of being handled here. The adapter owns
 * parentForumList, which starts empty. addAllData and clearData refresh every row, while
 * removeItem and both addItem overloads change one row and notify only that row. Styling changes
 * only when a row is rebound, so after changing selection flags on entities the owner must trigger
 * a notify call before the new look shows.
 */
package com.pelmevex.app46400.activity.Forum.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.forum.ResultAllForumEntity;

import java.util.ArrayList;
import java.util.List;

public class ParentForumAdapter extends RecyclerView.Adapter<ParentForumAdapter.ParentForumViewHolder>{
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Created empty in the constructor and changed only through the methods below, each of which
     * notifies the matching change.
     */
    private List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumList;
    private Handler mHandler;

    public ParentForumAdapter(Context mContext, Handler mHandler) {
        this.mContext = mContext;
        this.mHandler = mHandler;
        inflater = LayoutInflater.from(mContext);
        parentForumList = new ArrayList<>();
    }

    @Override
    public ParentForumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_parent_forum, parent, false);
        return new ParentForumViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ParentForumViewHolder holder, int position) {
        ResultAllForumEntity.DataEntity.ForumsEntity entity = parentForumList.get(position);
        holder.tv_parent_title.setText(entity.getName());
        // Both branches set text size, color and background, so a recycled row never keeps the
        // other state's styling. Selected rows use 18sp blue text; other rows use 16sp grey.
        if (entity.isSelected()){
            holder.tv_parent_title.setTextSize(18);
            holder.tv_parent_title.setTextColor(ContextCompat.getColor(mContext,R.color.blue_01a6ff));
            holder.rl_parent_container.setBackgroundResource(R.drawable.bg_parent_forum_selected);
        }else {
            holder.tv_parent_title.setTextSize(16);
            holder.tv_parent_title.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
            holder.rl_parent_container.setBackgroundResource(R.drawable.bg_parent_forum_unselected);
        }
        holder.rl_parent_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap sends what 0 with the row position in arg1. The position is read at tap
                // time, so it reflects rows removed or inserted since this holder was bound.
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = holder.getAdapterPosition();
                mHandler.sendMessage(msg);
            }
        });
    }

    @Override
    public int getItemCount() {
        return parentForumList.size();
    }

    public void addAllData(List<ResultAllForumEntity.DataEntity.ForumsEntity> data){
        // Appends to the current rows instead of replacing them; call clearData first to reload.
        parentForumList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData(){
        parentForumList.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int position){
        // Only the removed row is notified. Rows after it are not rebound; their taps read the
        // new position.
        parentForumList.remove(position);
        notifyItemRemoved(position);
    }

    public void addItem(ResultAllForumEntity.DataEntity.ForumsEntity entity,int position){
        // position may equal the current size to append at the end; values outside 0 to size make
        // List.add throw.
        parentForumList.add(position,entity);
        notifyItemInserted(position);
    }

    public void addItem(ResultAllForumEntity.DataEntity.ForumsEntity entity){
        parentForumList.add(entity);
        // indexOf returns the first element equal to entity, which is the new last index when no
        // earlier element is equal to it.
        int index = parentForumList.indexOf(entity);
        notifyItemInserted(index);
    }

    public class ParentForumViewHolder extends RecyclerView.ViewHolder {
        TextView tv_parent_title;
        RelativeLayout rl_parent_container;
        View mView;
        public ParentForumViewHolder(View view) {
            super(view);
            mView = view;
            // The title and container are looked up once per holder and reused on every bind.
            tv_parent_title = (TextView) view.findViewById(R.id.tv_parent_title);
            rl_parent_container = (RelativeLayout) view.findViewById(R.id.rl_parent_container);
        }
    }
}
