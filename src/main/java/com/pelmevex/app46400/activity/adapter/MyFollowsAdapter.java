/*
 * Feeds a RecyclerView with a list of followed users plus one trailing footer row whose look
 * follows a load state. getItemCount adds one slot to the list size and getItemViewType marks only
 * the last position as footer, so onCreateViewHolder and onBindViewHolder split on that type. Each
 * user row shows name, level, sign and avatar and opens the user's home page on tap. Its action
 * area either opens a chat or sends a follow request whose success marks the entity as followed.
 * The footer's retry text posts a message to the Handler the owner passed in, and the owner
 * reports load progress back through setFooterState.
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

public class MyFollowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater inflater;

    /**
     * Backing data: adapter position p is element p for every p below size(), and position size()
     * is the footer.
     */
    private List<FriendsEntity> friendsEntityList;

    private static final int TYPE_ITEM = 0;

    private static final int TYPE_FOOTER = 1;

    /**
     * Footer mode, one of Loading_Progress, NOMORE or REQUEST_FAILED; it starts at
     * Loading_Progress so the spinner shows before the first load reports back. Any other value
     * hits the empty default branch and leaves the footer views as they were.
     */
    private int state = Loading_Progress;

    /**
     * 上拉加载更多
     */
    public static final int Loading_Progress = 1;
    /**
     * 没有更多了
     */
    public static final int NOMORE = 2;
    /**
     * 加载失败
     */
    public static final int REQUEST_FAILED = 3;

    /**
     * Sends follow requests; one instance serves every row.
     */
    private UserApi<SimpleReplyEntity> followApi;

    private Context mContext;

    /**
     * Owner's Handler; the footer's retry tap sends it an empty message whose what is
     * Loading_Progress (1).
     */
    private Handler mHandler;

    /**
     * One spinner dialog shared by all rows, shown while a follow request is in flight and
     * dismissed when it ends.
     */
    private ProgressDialog dialog;


    /**
     * The Context must be able to host a ProgressDialog, since the dialog is built here with it;
     * its message is read from resources once.
     */
    public MyFollowsAdapter(Context mContext,Handler mHandler){
        this.mContext = mContext;
        this.inflater = LayoutInflater.from(mContext);
        this.friendsEntityList = new ArrayList<>();
        this.followApi = new UserApi<>();
        this.mHandler = mHandler;
        dialog = new ProgressDialog(mContext);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(""+mContext.getString(R.string.dialog_following));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null only for a viewType other than the two constants, which getItemViewType never
        // returns.
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == TYPE_ITEM){
            View itemView = inflater.inflate(R.layout.item_follows_detail,parent,false);
            //AutoLayout 屏幕适配
            AutoUtils.autoSize(itemView);
            viewHolder = new FansViewHolder(itemView);
        }else if(viewType == TYPE_FOOTER){
            // With a null parent the inflater drops the root's XML layout params, so full width
            // and wrapped height are set by hand on the next line.
            View itemView = inflater.inflate(R.layout.item_footer,null,false);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(itemView);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Branches on the holder class rather than the position, so a footer never reaches the
        // list lookup, whose index must be below size().
        if (holder instanceof FansViewHolder){
            final FansViewHolder viewHolder = (FansViewHolder)holder;
            final FriendsEntity friendsEntity = friendsEntityList.get(position);
            viewHolder.tv_username.setText(""+ friendsEntity.getUsername());
            //如果是自己，就隐藏关注按钮。
            if (MyApplication.getInstance().isLogin() && friendsEntity.getUid().equals("" + MyApplication.getInstance().getUid())){
                viewHolder.imv_focus.setVisibility(View.INVISIBLE);
                viewHolder.tv_focus.setVisibility(View.INVISIBLE);
            }else {
                // Set again in this branch because a recycled holder may still be hidden from
                // showing the user's own row.
                viewHolder.imv_focus.setVisibility(View.VISIBLE);
                viewHolder.tv_focus.setVisibility(View.VISIBLE);
            }
            // Gender arrives as a string and is parsed here, so it must hold an integer; parseInt
            // throws NumberFormatException otherwise.
            viewHolder.userLevelLayout.setData(friendsEntity.getU_level_num(), Integer.parseInt(friendsEntity.getGender()));
            viewHolder.tv_sign.setText(""+ friendsEntity.getSign());
            // 0 gives the follow look and 1 the chat look; the click handler below reads the same
            // flag to choose between following and chatting.
            switch (friendsEntity.getIs_follow()){
                case 0:
                    viewHolder.imv_focus.setImageResource(R.mipmap.icon_follow);
                    viewHolder.tv_focus.setTextColor(Color.parseColor("#50d165"));
                    viewHolder.tv_focus.setText("关注");
                    break;
                case 1:
                    viewHolder.imv_focus.setImageResource(R.mipmap.icon_chat);
                    viewHolder.tv_focus.setTextColor(Color.parseColor("#f4a317"));
                    viewHolder.tv_focus.setText("聊天");
                    break;
            }

            viewHolder.img_head.setImageURI(Uri.parse("" + friendsEntity.getFace()));

            // Replaced on every bind so the listener always closes over this row's entity and
            // holder.
            viewHolder.ll_focus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //已关注，能够聊天
                    if (friendsEntity.getIs_follow() == 1){
                        Intent intent = new Intent(mContext, ChatActivity.class);
                        intent.putExtra("uid",""+friendsEntity.getUid());
                        intent.putExtra("nickname",""+friendsEntity.getUsername());
                        intent.putExtra("headimagename", ""+friendsEntity.getFace());
                        mContext.startActivity(intent);
                        return;
                    }

                    //关注网络请求
                    followApi.followUser(friendsEntity.getUid(),1,new QfResultCallback<SimpleReplyEntity>(){
                        @Override
                        public void onBefore(Request request) {
                            super.onBefore(request);
                            dialog.show();
                        }

                        @Override
                        public void onAfter() {
                            super.onAfter();
                            // The null and isShowing checks let dismiss run only when the dialog
                            // is up.
                            if (dialog != null && dialog.isShowing()){
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(Request request, Exception e) {
                            super.onError(request, e);
                            Toast.makeText(mContext,"网络请求失败",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(SimpleReplyEntity response) {
                            super.onResponse(response);
                            // ret 0 is taken as success; any other value shows the server's text
                            // in a toast.
                            if (response.getRet() == 0){
                                //关注成功
                                friendsEntity.setIs_follow(1);
                                // A holder since reused for another row is left; this row is
                                // drawn from the data when it is bound again.
                                if (viewHolder.getAdapterPosition() == friendsEntityList.indexOf(friendsEntity)) {
                                    viewHolder.imv_focus.setImageResource(R.mipmap.icon_chat);
                                    viewHolder.tv_focus.setTextColor(Color.parseColor("#f4a317"));
                                    viewHolder.tv_focus.setText("聊天");
                                }
                            }else {
                                //关注失败
                                Toast.makeText(mContext,response.getText(),Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            });


            // Taps on the rest of the row open the user's home page with the uid as a string
            // extra; the action area handles its own taps.
            viewHolder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //跳转到个人详情页面
                    Intent personHome = new Intent(mContext, PersonHomeActivity.class);
                    personHome.putExtra("uid",""+friendsEntity.getUid());
                    mContext.startActivity(personHome);
                }
            });


        }else if(holder instanceof FooterViewHolder){
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // For each of the three known states exactly one of spinner, retry text or no-more
            // text is visible.
            switch (state) {
                case Loading_Progress:

                    footerViewHolder.pro_footer.setVisibility(View.VISIBLE);
                    footerViewHolder.tv_footer_again.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
                case NOMORE:
                    footerViewHolder.pro_footer.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_again.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_nomore.setVisibility(View.VISIBLE);
                    break;
                case REQUEST_FAILED:
                    footerViewHolder.pro_footer.setVisibility(View.GONE);
                    footerViewHolder.tv_footer_again.setVisibility(View.VISIBLE);
                    footerViewHolder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            // Retry only asks the owner to load again; the footer keeps its current state until
            // setFooterState is called.
            footerViewHolder.tv_footer_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mHandler.sendEmptyMessage(Loading_Progress);
                }
            });
        }
    }

    /**
     * Callers pass one of the three public constants; notifyDataSetChanged rebinds every row, not
     * just the footer.
     */
    public void setFooterState(int state){
        this.state = state;
        notifyDataSetChanged();
    }
    /**
     * Example: with 3 users getItemCount is 4, so position 3 is the footer and 0 to 2 are users;
     * with no users position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * The extra slot is the footer, so the count is never below 1.
     */
    @Override
    public int getItemCount() {
        return friendsEntityList.size()+1;
    }


    /**
     * Appends the given elements to the end of the backing list.
     */
    public void addAllData(List<FriendsEntity> data){
        this.friendsEntityList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Leaves only the footer row.
     */
    public void clearData(){
        this.friendsEntityList.clear();
        notifyDataSetChanged();
    }

    //直接删除
    public void removeItem(int i){
        // i must be a user index below size(); the footer slides up by one through
        // notifyItemRemoved.
        friendsEntityList.remove(i);
        notifyItemRemoved(i);
    }

    /**
     * position may run from 0 to size(); rows from there on, footer included, move down by one.
     */
    public void addItem(FriendsEntity bean,int position){
        friendsEntityList.add(position,bean);
        notifyItemInserted(position);
    }

    public void addItem(FriendsEntity bean){
        friendsEntityList.add(bean);
        // indexOf finds the first equal element, so if an equal entity was already present the
        // insert is reported at that earlier index.
        notifyItemInserted(friendsEntityList.indexOf(bean));
    }

    /**
     * Footer row holding a spinner, a no-more label and a retry label, one of them shown per
     * state.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        TextView tv_footer_nomore;
        ProgressBar pro_footer;
        TextView tv_footer_again;
        public FooterViewHolder(View itemView){
            super(itemView);
            this.pro_footer = (ProgressBar)itemView.findViewById(R.id.pro_footer);
            this.tv_footer_nomore = (TextView)itemView.findViewById(R.id.tv_footer_nomore);
            this.tv_footer_again = (TextView)itemView.findViewById(R.id.tv_footer_again);

        }
    }

    /**
     * Looks up one user row's views once when the holder is made; mView is the whole row and takes
     * the home-page tap.
     */
    public class FansViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView img_head;//头像
        ImageView imv_focus;
        LinearLayout ll_focus;
        TextView tv_focus;
        TextView tv_sign;
        TextView tv_username;

        UserLevelLayout userLevelLayout;
        View mView;

        public FansViewHolder(View itemView) {
            super(itemView);
            mView = itemView;
            img_head = (SimpleDraweeView)itemView.findViewById(R.id.img_head);
            ll_focus = (LinearLayout)itemView.findViewById(R.id.ll_focus);
            imv_focus = (ImageView)itemView.findViewById(R.id.imv_focus);
            tv_focus = (TextView)itemView.findViewById(R.id.tv_focus);
            tv_sign = (TextView)itemView.findViewById(R.id.tv_sign);
            tv_username = (TextView)itemView.findViewById(R.id.tv_username);
            userLevelLayout = (UserLevelLayout)itemView.findViewById(R.id.user_level);
        }
    }
}
