/*
 * Shows the chat settings as rows of a title and a description. addData swaps in a whole new list,
 * and each row's TextViews are looked up by id when it is bound.
 */
package com.pelmevex.app46400.activity.Setting.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.my.SettingEMChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 聊天设置页的列表：每项一个标题和说明
 */
public class SettingEMChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    /**
     * The adapter keeps its own list and copies the caller's items into it, so the caller's list
     * is never held.
     */
    private List<SettingEMChatEntity.DataEntity> infos = new ArrayList<>();

    public SettingEMChatAdapter(Context context) {
        mContext = context;
    }

    /**
     * 换成服务器的新列表（登录后页面会重新读取）
     */
    public void addData(List<SettingEMChatEntity.DataEntity> data) {
        // The list is cleared first, so that reloading after login replaces the rows instead of
        // adding them twice.
        infos.clear();
        infos.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is used; the views are looked up
        // in onBindViewHolder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_setting_emchat, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(infos.get(position).getTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText(infos.get(position).getDesc());
    }
}
