/*
 * Shows message entries in a RecyclerView list that always ends with exactly one footer row, which
 * shows load progress, an end-of-list note or a retry link. Callers feed entries through
 * addAllData, addItem, removeItem and clearData, and set the footer's mode with setFooterState;
 * each call also notifies the RecyclerView. Each entry row shows the sender's avatar, an optional
 * post title, an optional reply target and the time, plus either a like icon or the rendered
 * comment text. Tapping the avatar opens the sender's profile and tapping the row opens the post,
 * while the footer's retry text posts message 1 to the Handler given to the constructor.
 */
package com.pelmevex.app46400.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.PostActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.entity.my.TipMessageEntity;
import com.pelmevex.app46400.util.MatcherStringUtils;
import com.pelmevex.app46400.util.StringUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 论坛消息
 */
public class ForumMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType; only the last adapter position maps to
     * TYPE_FOOTER.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Footer mode, one of Loading_Progress, NOMORE or REQUEST_FAILED; the starting -1 matches none
     * of them, so the footer row stays hidden until setFooterState is called.
     */
    private int state=-1;
    private Handler mHandler;

    /**
     * Public footer mode values for setFooterState; Loading_Progress has the same value, 1, as the
     * message the retry link sends.
     */
    public static final int Loading_Progress = 1;
    public static final int NOMORE = 2;
    public static final int REQUEST_FAILED = 3;

    /**
     * Entries in display order; because the footer comes after all of them, an index in this list
     * equals the adapter position of its row.
     */
    private List<TipMessageEntity> tipMessageEntityList;

    public ForumMessageAdapter(Context context, Handler handler){
        this.mContext = context;
        this.mHandler=handler;
        inflater=LayoutInflater.from(context);
        tipMessageEntityList=new ArrayList<TipMessageEntity>();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any viewType other than the two codes leaves holder null, but getItemViewType only ever
        // returns these two.
        if(viewType==TYPE_ITEM){
            View forumMessageView = inflater.inflate(R.layout.item_forum_message_detail, parent, false);
            holder =new ForumMessageViewHolder(forumMessageView);
        }else if(viewType==TYPE_FOOTER){
            View footerView = inflater.inflate(R.layout.item_footer, parent, false);
            holder=new FooterViewHolder(footerView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof ForumMessageViewHolder){
            final ForumMessageViewHolder holder = (ForumMessageViewHolder) viewHolder;
            // position is always below the list size here, because only the last position is bound
            // as a footer.
            final TipMessageEntity tipMessageEntity=tipMessageEntityList.get(position);

            Uri uri=Uri.parse(tipMessageEntity.getFriend_icon());
            holder.friend_head.setImageURI(uri);
            // Listeners are set again on every bind, so a recycled holder opens the entry it shows
            // now rather than the one it showed before.
            holder.friend_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("uid", tipMessageEntity.getFriend_id()+"");
                    mContext.startActivity(intent);
                }
            });
            String forumTitle = tipMessageEntity.getTitle();
            // GONE rather than INVISIBLE removes the title's space from the row when the entry has
            // no title.
            if(StringUtils.isEmpty(forumTitle)){
                holder.tv_forum_title.setVisibility(View.GONE);

            }else{
                holder.tv_forum_title.setVisibility(View.VISIBLE);
                holder.tv_forum_title.setText(forumTitle);
            }
            // Appending "" gives a String for any value type, and a null name becomes the text
            // "null".
            holder.tv_reply_author.setText(tipMessageEntity.getFriend_name()+"");
            String reply_user = tipMessageEntity.getReply_username();
            // The connecting label and the target name are hidden together when no reply target is
            // given, and shown together otherwise.
            if(StringUtils.isEmpty(reply_user)){
                holder.tv_reply.setVisibility(View.GONE);
                holder.tv_replyer.setVisibility(View.GONE);
            }else{
                holder.tv_replyer.setText(reply_user);
                holder.tv_reply.setVisibility(View.VISIBLE);
                holder.tv_replyer.setVisibility(View.VISIBLE);
            }
            holder.tv_reply_time.setText(tipMessageEntity.getTime()+"");
            // belong_type is compared as a string, so "0" or "2" selects the like layout; any
            // other value, including null, selects the comment layout.
            if("0".equals(tipMessageEntity.getBelong_type())||"2".equals(tipMessageEntity.getBelong_type())){
                //点赞了
                holder.img_like.setVisibility(View.VISIBLE);
                holder.tv_reply_content.setVisibility(View.GONE);
            }else{
                //评论
                holder.img_like.setVisibility(View.GONE);
                holder.tv_reply_content.setVisibility(View.VISIBLE);
                holder.tv_reply_content.setText(MatcherStringUtils.getQianFanContent(mContext,holder.tv_reply_content,tipMessageEntity.getContent()+""));
            }

            holder.mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //进入帖子详情
                    Intent intent = new Intent(mContext, PostActivity.class);
                    intent.putExtra("tid",tipMessageEntity.getBelong_id());
                    mContext.startActivity(intent);
                }
            });
        }else if(viewHolder instanceof FooterViewHolder){
            FooterViewHolder holder= (FooterViewHolder) viewHolder;
            // The row is made visible first, so a recycled footer that the default case hid shows
            // again once a known mode is set.
            holder.mView.setVisibility(View.VISIBLE);
            // For example, setFooterState(REQUEST_FAILED) followed by a rebind shows only the
            // retry text, with the progress bar and the end note hidden.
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
                default:
                    holder.mView.setVisibility(View.GONE);
            }
            //重试
            holder.tv_footer_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Message加载下一页，再请求数据
                    mHandler.sendEmptyMessage(1);
                }
            });
        }
    }
    @Override
    public int getItemViewType(int position) {
        // With 3 entries getItemCount is 4, so positions 0 to 2 are entries and position 3 is the
        // footer; with no entries the only row, position 0, is the footer.
        if (position + 1== getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }
    @Override
    public int getItemCount() {
        return tipMessageEntityList.size()+1;
    }
  //=============================public interface
    //控制FooterView的显示与隐藏
    public void setFooterState(int type){
        state=type;
        // notifyDataSetChanged rebinds every row, not only the footer, so each mode change redraws
        // the whole list.
        notifyDataSetChanged();
    }
    public void addAllData(List<TipMessageEntity> data){
        tipMessageEntityList.addAll(data);
        notifyDataSetChanged();
    }
    /**
     * Returns the first entry; it throws IndexOutOfBoundsException when the list is empty.
     */
    public TipMessageEntity getItem(){
        return tipMessageEntityList.get(0);
    }
    public void clearData() {
        tipMessageEntityList.clear();
        notifyDataSetChanged();
    }
    /**
     * position must be a valid list index; since list indices equal adapter positions, the same
     * number goes to notifyItemRemoved.
     */
    public void removeItem(int position){
        tipMessageEntityList.remove(position);
        notifyItemRemoved(position);
    }
    public void addItem(TipMessageEntity entity, int position){
        tipMessageEntityList.add(position,entity);
        notifyItemInserted(position);
    }
    public void addItem(TipMessageEntity entity){
        tipMessageEntityList.add(entity);
        // indexOf finds the first element equal to entity; when no equal entry was already
        // present, that is the new last index, size minus one.
        int index = tipMessageEntityList.indexOf(entity);
        notifyItemInserted(index);
    }
//===================================ViewHolder定义

    public static class ForumMessageViewHolder extends RecyclerView.ViewHolder{
        View mView;
        SimpleDraweeView friend_head;
        TextView tv_reply_author;
        TextView tv_reply;
        TextView  tv_replyer;
        TextView  tv_reply_content;
        TextView tv_reply_time;
        TextView tv_forum_title;
        ImageView img_like;
        public ForumMessageViewHolder(View view){
            super(view);
            mView = view;
            friend_head=(SimpleDraweeView)view.findViewById(R.id.friend_head);
            tv_reply_author=(TextView)view.findViewById(R.id.tv_reply_author);
            tv_reply=(TextView)view.findViewById(R.id.tv_reply);
            tv_replyer=(TextView)view.findViewById(R.id.tv_replyer);
            tv_reply_content=(TextView)view.findViewById(R.id.tv_reply_content);
            tv_reply_time=(TextView)view.findViewById(R.id.tv_reply_time);
            tv_forum_title=(TextView)view.findViewById(R.id.tv_forum_title);
            img_like=(ImageView)view.findViewById(R.id.img__like);
        }
    }
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        ProgressBar pro_footer;
        TextView tv_footer_nomore;
        TextView tv_footer_again;
        View mView;
        public FooterViewHolder(View view){
            super(view);
            mView=view;
            pro_footer=(ProgressBar) view.findViewById(R.id.pro_footer);
            tv_footer_nomore=(TextView) view.findViewById(R.id.tv_footer_nomore);
            tv_footer_again=(TextView) view.findViewById(R.id.tv_footer_again);
        }
    }
}
