/*
 * Feeds a RecyclerView with the user's published posts as a dated timeline, plus one trailing
 * footer whose look follows a load state. getItemCount adds one footer slot and getItemViewType
 * makes only the last position a footer. Row 0 is a fixed top entry whose picture grid opens the
 * publish screen. Later rows open the post's detail and show day and month only when their day
 * differs from the row above. The adapter registers itself on the app bus when built so a
 * PaiDeleteEvent can remove a post, and unRegBus undoes that registration.
 */
package com.pelmevex.app46400.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.PaiPublishActivity;
import com.pelmevex.app46400.entity.my.MyPublishPaiEntity;
import com.pelmevex.app46400.event.PaiDeleteEvent;
import com.pelmevex.app46400.util.DateUtil;
import com.pelmevex.app46400.util.MatcherStringUtils;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.AutoSquaredUpFour;

import java.util.ArrayList;
import java.util.List;

public class MyPaiPublishAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {



    private LayoutInflater inflater;
    private Context mContext;
    private List<MyPublishPaiEntity> myPublishPaiEntityList;



    private static final int TYPE_ITEM = 0;

    private static final int TYPE_FOOTER = 1;

    /**
     * Starts outside the three public constants, so the footer slot exists but is bound GONE until
     * setFooterState picks a mode.
     */
    private int state = -1; //-1 时隐藏footer



    /**
     * Owner's Handler; the footer's retry tap sends it an empty message whose what is
     * Loading_Progress (1).
     */
    private Handler mHandler;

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
     * Registers with the bus on construction; each instance keeps receiving PaiDeleteEvent until
     * unRegBus is called.
     */
    public MyPaiPublishAdapter(Context mContext,Handler mHandler){
        this.mContext = mContext;
        this.mHandler = mHandler;
        MyApplication.getBus().register(this);
        this.myPublishPaiEntityList = new ArrayList<>();
        inflater = LayoutInflater.from(mContext);
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        if (viewType == TYPE_ITEM){
            //发表的拍
            View itemView = inflater.inflate(R.layout.item_my_pai_publish_detail,parent,false);
            viewHolder = new PaiPublishViewHoler(itemView);
        }else if(viewType == TYPE_FOOTER){
            // With a null parent the inflater drops the root's XML layout params, so width and
            // height are set by hand on the next line.
            View itemView = inflater.inflate(R.layout.item_footer,null,false);
            itemView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.WRAP_CONTENT));
            viewHolder = new FooterViewHolder(itemView);
        }


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Any holder that is not a post row falls to the else branch and is cast as the footer.
        if (holder instanceof PaiPublishViewHoler){

            PaiPublishViewHoler paiPublishViewHoler = (PaiPublishViewHoler)holder;
            final MyPublishPaiEntity myPublishPaiEntity = myPublishPaiEntityList.get(position);

            // Bold is set on every bind and never cleared, so all rows show a bold day.
            paiPublishViewHoler.day.getPaint().setFakeBoldText(true);
            // dateline is a seconds string; appending three zeros here and multiplying by 1000
            // below both give milliseconds, e.g. "1500000000" becomes 1500000000000. Both parsings
            // throw NumberFormatException on non-numeric text.
            Long long_day = Long.valueOf(myPublishPaiEntity.getDateline()+"000");
            paiPublishViewHoler.day.setText(""+ DateUtil.getDay(long_day));
            Long long_month = Long.valueOf(myPublishPaiEntity.getDateline())*1000;
            paiPublishViewHoler.month.setText(""+ DateUtil.getChineseMonth(long_month));

            // getImages must be non-null; an empty list selects the text-only layout.
            if (myPublishPaiEntity.getImages().size()>0){
                //显示图文内容
                paiPublishViewHoler.ll_right.setVisibility(View.VISIBLE);
                paiPublishViewHoler.ll_right_only_text.setVisibility(View.GONE);
                paiPublishViewHoler.square.setDatas(myPublishPaiEntity.getImages());
                paiPublishViewHoler.tv_content.setMaxLines(3);
            }else {
                //只显示文
                paiPublishViewHoler.ll_right.setVisibility(View.GONE);
                paiPublishViewHoler.ll_right_only_text.setVisibility(View.VISIBLE);
                paiPublishViewHoler.tv_content.setMaxLines(2);
                // Text-only rows fill tv_content and get their detail click here at any position,
                // row 0 included.
                paiPublishViewHoler.tv_content.setText(MatcherStringUtils.getQianFanContent(mContext, paiPublishViewHoler.tv_content, "" + myPublishPaiEntity.getContent()));
                paiPublishViewHoler.ll_right_only_text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PaiDetailActivity.class);
                        intent.putExtra("id",""+myPublishPaiEntity.getId());
                        mContext.startActivity(intent);
                    }
                });
            }
            // content is filled for every row, whichever layout is visible.
            paiPublishViewHoler.content.setText(MatcherStringUtils.getQianFanContent(mContext, paiPublishViewHoler.content, myPublishPaiEntity.getContent()));

            // Both branches set visibility because holders are recycled; a holder reused after
            // showing row 0 needs day, month and the photo count shown again.
            if (position != 0){
                //设置显示内容
                paiPublishViewHoler.day.setVisibility(View.VISIBLE);
                paiPublishViewHoler.month.setVisibility(View.VISIBLE);
                paiPublishViewHoler.tv_today.setVisibility(View.GONE);
                paiPublishViewHoler.photoNum.setVisibility(View.VISIBLE);
                // photoNum shows the entity's image text as given; row 0 hides it.
                paiPublishViewHoler.photoNum.setText(myPublishPaiEntity.getImgstr());

                // The right block and the grid both open the same detail screen with this post's
                // id.
                paiPublishViewHoler.ll_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PaiDetailActivity.class);
                        intent.putExtra("id",""+myPublishPaiEntity.getId());
                        mContext.startActivity(intent);
                    }
                });
                paiPublishViewHoler.square.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PaiDetailActivity.class);
                        intent.putExtra("id",""+myPublishPaiEntity.getId());
                        mContext.startActivity(intent);
                    }
                });
            }


            //最上面的item显示样式
            if (position == 0) {
                // Row 0 shows the today label in place of day and month, whatever its dateline,
                // and always gets the 5 dp gap.
                paiPublishViewHoler.day.setVisibility(View.GONE);
                paiPublishViewHoler.month.setVisibility(View.GONE);
                paiPublishViewHoler.tv_today.setVisibility(View.VISIBLE);
                paiPublishViewHoler.photoNum.setVisibility(View.GONE);
                paiPublishViewHoler.divier.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 5)));
                // A recycled holder may still carry another post's listener.
                paiPublishViewHoler.ll_right.setOnClickListener(null);
                // On row 0 the grid opens the publish screen with no extras rather than this
                // post's detail.
                paiPublishViewHoler.square.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PaiPublishActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            }else {

                // Compares this row's day with the row above, both in milliseconds. If they match,
                // the gap is 5 dp and day and month are blanked, so a run of posts from one day
                // shows the date only on its first row. Example: if rows 3 and 4 share a day and
                // row 2 is an earlier day, row 3 keeps its date above a 30 dp gap and row 4 is
                // blank above a 5 dp gap.
                if (Utils.isTheSameDay(Long.valueOf(myPublishPaiEntity.getDateline()) * 1000, Long.valueOf(myPublishPaiEntityList.get(position - 1).getDateline()) * 1000)) {
                    paiPublishViewHoler.divier.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 5)));
                    paiPublishViewHoler.day.setText("");
                    paiPublishViewHoler.month.setText("");
                } else {
                    paiPublishViewHoler.divier.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(mContext, 30)));
                }
            }

        }else {
            FooterViewHolder footerViewHolder = (FooterViewHolder)holder;
            // Made visible first on every bind so a footer left GONE by state -1 reappears once a
            // real state is set.
            footerViewHolder.mView.setVisibility(View.VISIBLE);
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
                    // Any other state, -1 included, hides the whole footer view while its slot
                    // still counts in getItemCount.
                    footerViewHolder.mView.setVisibility(View.GONE);
                    break;
            }
            // Retry only asks the owner to load again; the footer keeps its state until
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
     * Example: with 5 posts getItemCount is 6, so position 5 is the footer; with none, position 0
     * is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // 最后一个item设置为footerView
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    /**
     * Pairs with the register in the constructor; after it, PaiDeleteEvent no longer reaches this
     * adapter.
     */
    public void unRegBus(){
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus callback: the event id is turned into a string and compared by equals with each post id.
     * Only the first match is removed, and no match changes nothing. A full notifyDataSetChanged
     * rebinds the neighbours too, so day grouping and the top row are redrawn.
     */
    public void onEvent(PaiDeleteEvent event){
        String id = ""+event.getId();
        Log.d("jdoe",id);
        for (int i=0; i<myPublishPaiEntityList.size(); i++){

            if (id.equals(myPublishPaiEntityList.get(i).getId())){
                myPublishPaiEntityList.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }


    /**
     * Callers pass one of the three public constants, or another value to hide the footer; every
     * row is rebound.
     */
    public void setFooterState(int state){
        this.state = state;
        notifyDataSetChanged();
    }

    /**
     * The extra slot is the footer, so the count is never below 1.
     */
    @Override
    public int getItemCount() {
        return myPublishPaiEntityList.size()+1;
    }


    /**
     * Appends, then rebinds all rows so the former last row and the footer are redrawn.
     */
    public void addAllData(List<MyPublishPaiEntity> data){
        this.myPublishPaiEntityList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Leaves only the footer slot, drawn per the current state.
     */
    public void clearData(){
        this.myPublishPaiEntityList.clear();
        notifyDataSetChanged();
    }

    //直接删除
    public void removeItem(int i){
        // i must be a post index below size(); when i was the last post, the row changed at i is
        // the footer.
        myPublishPaiEntityList.remove(i);
        notifyItemRemoved(i);
        // The row moved up to i has a new neighbour above it, or becomes the top row.
        notifyItemChanged(i);
    }

    /**
     * position may run from 0 to size(); inserting at the end makes position + 1 the footer.
     */
    public void addItem(MyPublishPaiEntity bean,int position){
        myPublishPaiEntityList.add(position,bean);
        notifyItemInserted(position);
        // The row after the new one has a new neighbour above it, and is no longer the top row.
        notifyItemChanged(position + 1);
    }

    public void addItem(MyPublishPaiEntity bean){
        myPublishPaiEntityList.add(bean);
        // Appending changes no earlier row's neighbour, so only the insert is reported; if an
        // equal element already exists, indexOf reports the first equal one.
        notifyItemInserted(myPublishPaiEntityList.indexOf(bean));
    }


    /**
     * Looks up one post row's views once when the holder is made; visibility and listeners are
     * reset per bind in onBindViewHolder.
     */
    public class PaiPublishViewHoler extends RecyclerView.ViewHolder {
        View mView;
        View divier;
        TextView day; //11
        TextView month; //10月
        RelativeLayout ll_right;
        AutoSquaredUpFour square;
        TextView content;
        TextView photoNum;
        TextView tv_today;
        RelativeLayout ll_right_only_text;
        TextView tv_content;

        public PaiPublishViewHoler(View itemView) {
            super(itemView);
            mView = itemView;
            divier = itemView.findViewById(R.id.divier);
            day = (TextView)itemView.findViewById(R.id.day);
            month = (TextView)itemView.findViewById(R.id.month);
            ll_right = (RelativeLayout)itemView.findViewById(R.id.ll_right);
            square = (AutoSquaredUpFour)itemView.findViewById(R.id.squareupfour);
            content = (TextView)itemView.findViewById(R.id.content);
            photoNum = (TextView)itemView.findViewById(R.id.photo_num);
            tv_today = (TextView)itemView.findViewById(R.id.tv_today);
            ll_right_only_text = (RelativeLayout)itemView.findViewById(R.id.ll_right_only_text);
            tv_content = (TextView)itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * mView is kept so the whole footer can be hidden for an unknown state and shown again.
     */
    public class FooterViewHolder extends RecyclerView.ViewHolder{
        View mView;
        TextView tv_footer_nomore;
        ProgressBar pro_footer;
        TextView tv_footer_again;
        public FooterViewHolder(View itemView){
            super(itemView);
            this.mView = itemView;
            this.pro_footer = (ProgressBar)itemView.findViewById(R.id.pro_footer);
            this.tv_footer_nomore = (TextView)itemView.findViewById(R.id.tv_footer_nomore);
            this.tv_footer_again = (TextView)itemView.findViewById(R.id.tv_footer_again);

        }
    }


}
