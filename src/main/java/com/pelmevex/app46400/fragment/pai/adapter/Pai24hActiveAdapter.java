/*
 * Drives a RecyclerView of active users with one footer row at the end, and the footer's retry tap
 * goes through the host's handler. Follow buttons call the follow API and, on success, update one
 * row through handleFollowUserOperation. The host can also call that method when a follow happens
 * on the personal home page. A row tap opens that page with the user id, the row position and a
 * source flag.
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
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app46400.fragment.pai.Pai24hActiveFragment;
import com.pelmevex.app46400.wedgit.FooterView;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 24小时活跃用户：头像、昵称、发布数和获赞数、关注按钮，最后是 footer
 */
public class Pai24hActiveAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private Handler handler;
    private LayoutInflater inflater;
    /**
     * Holds rows only, without the footer, so position n maps to infos.get(n) and the footer sits
     * at infos.size().
     */
    private List<Pai24hActiveEntity.DataEntity> infos = new ArrayList<>();
    /**
     * 5 加载中，6 上拉加载更多，7 没有更多，8 加载失败
     */
    private int footState = 5;

    public Pai24hActiveAdapter(Context context, Handler handler) {
        this.mContext = context;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 打开个人主页时带上的来源标识，个人主页关注后随 FollowUserEvent 带回
     */
    protected String getEnterFromKey() {
        return "enterFrom24Active";
    }

    @Override
    public int getItemCount() {
        // One more than the number of rows, for the footer; with no rows only the footer shows.
        return infos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_pai_active, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            // States 5 to 8 each turn on one of the footer's four displays. The retry tap sends
            // FootView_GET_DATA_AGAIN to the host's handler instead of loading here.
            FooterView.show(holder.itemView, footState == 5, footState == 6, footState == 7, footState == 8, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(Pai24hActiveFragment.FootView_GET_DATA_AGAIN);
                }
            });
            return;
        }
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final Pai24hActiveEntity.DataEntity info = infos.get(position);
        holder.sdv_head.setImageURI(Uri.parse("" + info.getAvatar()));
        holder.tv_name.setText("" + info.getNickname());
        holder.tv_info.setText("发布 " + info.getPai_num() + "  获赞 " + info.getLike_num());
        // The logged-in user's own row has no follow button.
        holder.tv_follow.setVisibility(info.getUser_id() == MyApplication.getInstance().getUid() ? View.GONE : View.VISIBLE);
        // An is_follow of 1 shows followed in gray; any other value shows the follow prompt in the
        // primary color.
        holder.tv_follow.setText(info.getIs_follow() == 1 ? "已关注" : "+关注");
        holder.tv_follow.setTextColor(mContext.getResources().getColor(info.getIs_follow() == 1 ? R.color.text_gray : R.color.colorPrimary));
        holder.tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MyApplication.getInstance().isLogin()) {
                    // The position is read at tap time rather than bind time, so rows inserted
                    // above since binding do not shift the index.
                    followUser(info, holder.getAdapterPosition());
                } else {
                    // A logged-out user goes to login instead, and the follow is not retried
                    // afterwards.
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PersonHomeActivity.class);
                intent.putExtra("uid", "" + info.getUser_id());
                intent.putExtra("position", holder.getAdapterPosition());
                intent.putExtra(getEnterFromKey(), true);
                mContext.startActivity(intent);
            }
        });
    }

    private void followUser(Pai24hActiveEntity.DataEntity info, final int position) {
        // Toggles the state: a followed user gets type 0 and anyone else gets type 1, and the same
        // value becomes the new is_follow on success.
        final int type = info.getIs_follow() == 1 ? 0 : 1;
        new UserApi<SimpleReplyEntity>().followUser("" + info.getUser_id(), type, new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                // Only a ret of 0 changes the row; any other result just shows a toast and leaves
                // the button as it was.
                if (response.getRet() == 0) {
                    handleFollowUserOperation(position, type);
                } else {
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 关注状态变了（这里或个人主页关注），更新这一行的按钮
     */
    public void handleFollowUserOperation(int position, int isFollow) {
        // The position must be a row index below infos.size(), and only that row is redrawn.
        infos.get(position).setIs_follow(isFollow);
        notifyItemChanged(position);
    }

    public void setFootState(int state) {
        footState = state;
        // Redraws only the footer, which is always the last position.
        notifyItemChanged(getItemCount() - 1);
    }

    public void clear() {
        infos.clear();
        // Redraws everything, leaving only the footer.
        notifyDataSetChanged();
    }

    public void addData(List<? extends Pai24hActiveEntity.DataEntity> data) {
        // Rows go in before the footer; with 10 rows, adding 10 inserts positions 10 to 19 and
        // moves the footer from 10 to 20.
        int start = infos.size();
        infos.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /**
     * Looks up the four row views once per holder, so binding only has to set values.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_head;
        TextView tv_name;
        TextView tv_info;
        TextView tv_follow;

        ItemViewHolder(View itemView) {
            super(itemView);
            sdv_head = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_info = (TextView) itemView.findViewById(R.id.tv_info);
            tv_follow = (TextView) itemView.findViewById(R.id.tv_follow);
        }
    }

    /**
     * Holds the inflated footer, whose contents are set through FooterView.show in
     * onBindViewHolder.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
