/*
 * Shows contact search results as a flat RecyclerView of avatar-and-name rows, using the contacts
 * list's row layout with the follow icon always hidden. addAllData replaces the whole result list
 * and clearData empties it, and each is followed by a full refresh. A row click opens
 * PersonHomeActivity with that contact's user id as the "uid" extra.
 */
package com.pelmevex.app46400.activity.Chat.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.entity.chat.ResultContactsEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ChatContactsSearchAdapter extends RecyclerView.Adapter<ChatContactsSearchAdapter.ChatItemContactsViewHolder> {
    private Context mContext;
    private LayoutInflater inflater;

    /**
     * Current results in display order; the adapter owns the list and copies callers' data into
     * it.
     */
    private List<ResultContactsEntity.ContactsDataEntity.ContactsEntity.ContactsDetailEntity> infos;


    public ChatContactsSearchAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(mContext);
        infos = new ArrayList<>();
    }

    @Override
    public ChatItemContactsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_chat_contacts_detail, parent, false);
        return new ChatItemContactsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatItemContactsViewHolder holder, final int position) {
        // Concatenating with an empty string turns a null avatar or nickname into the text "null".
        holder.img_fans_avatar.setImageURI(Uri.parse(infos.get(position).getAvatar() + ""));
        holder.tv_fans_name.setText(infos.get(position).getNickname() + "");
        // The listener captures the bind-time position and reads infos at click time, so it uses
        // whatever entry is at that index when the row is tapped.
        holder.mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtra("uid", infos.get(position).getUser_id() + "");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }

    public class ChatItemContactsViewHolder extends RecyclerView.ViewHolder {
        View mView;

        SimpleDraweeView img_fans_avatar;
        SimpleDraweeView icon_follow;
        TextView tv_fans_name;

        public ChatItemContactsViewHolder(View view) {
            super(view);
            mView = view;
            img_fans_avatar = (SimpleDraweeView) view.findViewById(R.id.img_fans_avatar);
            tv_fans_name = (TextView) view.findViewById(R.id.tv_fans_name);
            icon_follow = (SimpleDraweeView) view.findViewById(R.id.icon_follow);

            // Hidden once when the holder is created; onBindViewHolder never touches the icon, so
            // it stays hidden after recycling.
            icon_follow.setVisibility(View.GONE);
        }
    }

    public void addAllData(List<ResultContactsEntity.ContactsDataEntity.ContactsEntity.ContactsDetailEntity> data) {

        // Clearing first makes this a replacement, not an append.
        infos.clear();
        infos.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        infos.clear();
        notifyDataSetChanged();
    }

}
