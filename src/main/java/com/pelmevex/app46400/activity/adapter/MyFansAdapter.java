/*
 * Shows a list of user entries in a RecyclerView, followed by a single footer row that shows
 * loading, end-of-list or retry state. Each row shows the name, signature, avatar and a level
 * widget, plus a follow control that reads "关注" for a user who is not followed and "聊天" for a
 * followed one; on the logged-in user's own row the control is made invisible. Tapping the control
 * either opens a chat screen or sends a follow request through UserApi, with the shared progress
 * dialog shown during the request and the entry switched to followed on success. The data methods
 * edit the backing list and notify the RecyclerView, and setFooterState changes the footer mode
 * and refreshes all rows.
 */
package com.pelmevex.app46400.activity.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.ChatActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.FriendsEntity;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.wedgit.UserLevelLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 * 粉丝列表
 */
public class MyFansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private static final int TYPE_ITEM=0;
    private static final int TYPE_FOOTER=1;
    /**
     * Starts at Loading_Progress, so the footer shows a progress bar before any setFooterState
     * call; a value outside the three modes matches no case and leaves the footer's views as they
     * were last set.
     */
    private int state=Loading_Progress;
    public static final int Loading_Progress = 1;
    public static final int NOMORE = 2;
    public static final int REQUEST_FAILED = 3;
    private List<FriendsEntity> friendsEntityList;
    private LayoutInflater inflater;
    /**
     * One API instance is reused for every follow request made from any row.
     */
    private UserApi<SimpleReplyEntity> followApi;
    private Handler mHandler;
    /**
     * One dialog is shared by all rows; it is built from the constructor's Context, so that
     * Context must be able to host a dialog, such as an Activity.
     */
    private ProgressDialog dialog;

    public MyFansAdapter(Context context,Handler mHandler){
        mContext = context;
        inflater=LayoutInflater.from(mContext);
        friendsEntityList=new ArrayList<>();
        followApi=new UserApi<>();
        this.mHandler=mHandler;
        //进度条对话框
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(""+mContext.getString(R.string.dialog_following));
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder =null;
        if(viewType == TYPE_ITEM) {
            View itemView = inflater.inflate(R.layout.item_fans_detail, parent, false);
            AutoUtils.autoSize(itemView);
            holder = new FansViewHolder(itemView);
        }else if(viewType==TYPE_FOOTER){
            // Inflating with no parent drops the layout root's own parameters, so the next line
            // supplies full-width, wrap-height FrameLayout parameters in their place.
            View footerView = inflater.inflate(R.layout.item_footer, null, false);
            //列表FooterView占全部宽度
            footerView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder = new FooterViewHolder(footerView);
        }

        return holder;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if(viewHolder instanceof FansViewHolder) {
            final FriendsEntity friendsEntity = friendsEntityList.get(i);
            final FansViewHolder holder = (FansViewHolder) viewHolder;
            holder.tv_username.setText(""+friendsEntity.getUsername());
            //判断是否是自己
            if(MyApplication.getInstance().isLogin()&&friendsEntity.getUid().equals(""+ MyApplication.getInstance().getUid())) {
                holder.imv_focus.setVisibility(View.INVISIBLE);
                holder.tv_focus.setVisibility(View.INVISIBLE);
            }else{
                holder.imv_focus.setVisibility(View.VISIBLE);
                holder.tv_focus.setVisibility(View.VISIBLE);
            }
            // getGender() must hold a decimal integer; Integer.parseInt throws
            // NumberFormatException otherwise, for example on an empty string.
            holder.userLevelLayout.setData(friendsEntity.getU_level_num(), Integer.parseInt(friendsEntity.getGender()));
            holder.tv_sign.setText(""+friendsEntity.getSign());
            // Only 0 and 1 are handled here, while the click handler below treats any value other
            // than 1 as not followed.
            switch (friendsEntity.getIs_follow()){
                case 0:
                    //未关注
                    holder.imv_focus.setImageResource(R.mipmap.icon_follow);
                    holder.tv_focus.setTextColor(Color.parseColor("#50d165"));
                    holder.tv_focus.setText("关注");
                    break;
                case 1:
                    //已关注
                    holder.imv_focus.setImageResource(R.mipmap.icon_chat);
                    holder.tv_focus.setTextColor(Color.parseColor("#f4a317"));
                    holder.tv_focus.setText("聊天");
                    break;
            }
            // Prefixing "" means a null face reaches Uri.parse as the string "null" rather than as
            // a null argument.
            holder.img_head.setImageURI(Uri.parse(""+friendsEntity.getFace()));
            //关注或聊天
            holder.ll_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // is_follow is read when the tap happens, not at bind time, so after a
                    // successful follow the next tap opens chat even if the row was not rebound.
                    if(friendsEntity.getIs_follow()==1){
                        //聊天
                        Intent intent=new Intent(mContext,ChatActivity.class);
                        intent.putExtra("uid",""+friendsEntity.getUid());
                        intent.putExtra("nickname",""+friendsEntity.getUsername());
                        intent.putExtra("headimagename",""+friendsEntity.getFace());
                        mContext.startActivity(intent);
                    }else {
                        //关注
                        followApi.followUser(friendsEntity.getUid(),1,new QfResultCallback<SimpleReplyEntity>() {
                            @Override
                            public void onBefore(Request request) {
                                super.onBefore(request);
                                // onBefore and onAfter bracket the request so the dialog covers
                                // it; because onAfter checks isShowing, it does nothing when the
                                // dialog is already closed.
                                dialog.show();
                            }

                            @Override
                            public void onAfter() {
                                super.onAfter();
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(Request request, Exception e) {
                                super.onError(request, e);
                                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(SimpleReplyEntity response) {
                                super.onResponse(response);
                                // ret 0 marks success; any other value shows the server's text as
                                // a toast and leaves the entry unchanged.
                                if (response.getRet() == 0) {
                                    //成功
                                    friendsEntity.setIs_follow(1);
                                    //更新状态
                                    // A holder since reused for another row is left; this row is
                                    // drawn from the data when it is bound again.
                                    if (holder.getAdapterPosition() == friendsEntityList.indexOf(friendsEntity)) {
                                        holder.imv_focus.setImageResource(R.mipmap.icon_chat);
                                        holder.tv_focus.setTextColor(Color.parseColor("#f4a317"));
                                        holder.tv_focus.setText("聊天");
                                    }
                                } else {
                                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                }
            });
            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //个人中心
                    Intent intent=new Intent(mContext,PersonHomeActivity.class);
                    intent.putExtra("uid",""+friendsEntity.getUid());
                    mContext.startActivity(intent);
                }
            });


        }else if(viewHolder instanceof FooterViewHolder){
            FooterViewHolder holder= (FooterViewHolder) viewHolder;
            // For example, after setFooterState(NOMORE) a rebind shows only the end-of-list note;
            // REQUEST_FAILED shows only the retry text.
            switch (state){
                case Loading_Progress:
                    holder.pro_footer.setVisibility(View.VISIBLE);
                    holder.tv_footer_again.setVisibility(View.GONE);
                    holder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
                case NOMORE:
                    holder.pro_footer.setVisibility(View.GONE);
                    holder.tv_footer_again.setVisibility(View.GONE);
                    holder.tv_footer_nomore.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_FAILED:
                    holder.pro_footer.setVisibility(View.GONE);
                    holder.tv_footer_again.setVisibility(View.VISIBLE);
                    holder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
            }
            //重试
            holder.tv_footer_again.setOnClickListener(new View.OnClickListener() {
                // Sends what Loading_Progress to the constructor's handler, whatever state the
                // footer is in.
                @Override
                public void onClick(View view) {
                    //Message加载下一页，再请求数据
                    mHandler.sendEmptyMessage(Loading_Progress);
                }
            });
        }
    }
    //控制FooterView的显示与隐藏
    public void setFooterState(int type){
        // notifyDataSetChanged rebinds every entry row as well, not just the footer.
        state=type;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 entries, positions 0 to 19 are user rows and position 20 is the footer; with
        // none, position 0 is the footer.
        if (position + 1== getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the footer row, which is counted even when the list is empty.
        return friendsEntityList.size()+1;
    }
    /**
     * Looks up the row's child views once per holder, so binds only set values and listeners.
     */
    public class FansViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView  img_head;
        TextView tv_focus;
        LinearLayout ll_focus;
        TextView tv_username;
        UserLevelLayout userLevelLayout;
        View mView;
        ImageView imv_focus;
        TextView tv_sign;
        public FansViewHolder(View view) {
            super(view);
            mView=view;
            img_head=(SimpleDraweeView) view.findViewById(R.id.img_head);
            ll_focus=(LinearLayout)view.findViewById(R.id.ll_focus);
            imv_focus=(ImageView) view.findViewById(R.id.imv_focus);
            tv_focus=(TextView)  view.findViewById(R.id.tv_focus);
            tv_sign=(TextView)  view.findViewById(R.id.tv_sign);
            tv_username=(TextView)  view.findViewById(R.id.tv_username);
            userLevelLayout=(UserLevelLayout)view.findViewById(R.id.user_level);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        ProgressBar pro_footer;
        TextView tv_footer_nomore;
        TextView tv_footer_again;
        public FooterViewHolder(View view){
            super(view);
            pro_footer=(ProgressBar) view.findViewById(R.id.pro_footer);
            tv_footer_nomore=(TextView) view.findViewById(R.id.tv_footer_nomore);
            tv_footer_again=(TextView) view.findViewById(R.id.tv_footer_again);
        }
    }
    //设置数据==========================
    public void addAllData(List<FriendsEntity> data){
        // Appends after the existing entries, so loading further pages keeps earlier rows; call
        // clearData first to replace the list.
        friendsEntityList.addAll(data);
        notifyDataSetChanged();
    }
    public void clearData() {
        friendsEntityList.clear();
        notifyDataSetChanged();
    }
    public void removeItem(int position){
        // List indices equal adapter positions because the footer is last, so position is used
        // unchanged for the removal notice.
        friendsEntityList.remove(position);
        notifyItemRemoved(position);
    }
    public void addItem(FriendsEntity entity, int position){
        friendsEntityList.add(position,entity);
        notifyItemInserted(position);
    }
    public void addItem(FriendsEntity entity){
        friendsEntityList.add(entity);
        // indexOf returns the first equal element; when the list held no equal entry before, that
        // is the new last index.
        notifyItemInserted(friendsEntityList.indexOf(entity));
    }
}
