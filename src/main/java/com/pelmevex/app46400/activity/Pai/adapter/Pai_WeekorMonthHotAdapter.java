/*
 * Feeds a RecyclerView with a list of hot posts followed by one footer row. Each post row shows a
 * cover sized to its aspect ratio, an avatar that opens the poster's home page, a nickname, and a
 * like toggle. The footer shows loading, no-more or retry according to a state the hosting screen
 * sets through setFooterState. A like tap plays an animation, then flips the local like flag and
 * count and sends a like request. updateLikeView lets the outside screen apply a like change made
 * elsewhere, and footer retry taps are sent to the given Handler.
 */
package com.pelmevex.app46400.activity.Pai.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.My.PersonHomeActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.activity.Pai.Pai_WeekorMonthHotActivity;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.pai.Pai_WeekorMonthHotEntity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Random;

public class Pai_WeekorMonthHotAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    /**
     * Same list object the caller passed in, so clear and addItem change the caller's list as
     * well.
     */
    private List<Pai_WeekorMonthHotEntity.DataEntity> infos;
    private Context mContext;
    /**
     * Receives Pai_WeekorMonthHotActivity.TRYAGAIN when the footer retry text is tapped.
     */
    private Handler handler;
    private PaiApi<SimpleReplyEntity> paiApi;// 拍吧接口
    private final static int TYPE_ITEM = 0;
    private final static int TYPE_FOOTER = 1;

    // 控制hot更新下的尾巴
    private int state = 1;

    /**
     * Placeholder colours; one is picked at random on every bind of a post row.
     */
    private static final int[] ChangeColors = {R.color.color_1, R.color.color_2,
            R.color.color_3, R.color.color_4, R.color.color_5, R.color.color_6,
            R.color.color_7, R.color.color_8};

    public Pai_WeekorMonthHotAdapter(Context context,
                                     List<Pai_WeekorMonthHotEntity.DataEntity> infos, Handler handler) {
        this.mInflater = LayoutInflater.from(context);
        this.mContext = context;
        this.infos = infos;
        this.handler = handler;
        paiApi = new PaiApi<>();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the footer, so an empty list still yields a count of 1, showing only
        // the footer.
        return infos.size() + 1;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with 5 posts the count is 6 and position 5 is
        // the footer.
        if (position + 1 == getItemCount()) {

            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void addItem(List<Pai_WeekorMonthHotEntity.DataEntity> dataEntitys, int index) {
        // Insertion starts at index - 1, so index 1 puts the new entries at the head; index must
        // lie between 1 and size + 1 or addAll throws.
        infos.addAll(index - 1, dataEntitys);
        notifyItemRangeInserted(index - 1, dataEntitys.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        RecyclerView.ViewHolder holder;
        View mView;
        // The view type comes from getItemViewType, so only the last position inflates the footer
        // layout.
        if (viewType == TYPE_ITEM) {
            mView = mInflater.inflate(R.layout.item_pai_weekormonth, parent, false);
            holder = new ItemViewHolder(mView);
        } else {
            mView = mInflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(mView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder,
                                 final int position) {
        if (viewholder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewholder;
            // Posts occupy positions 0 to size - 1 because the footer is excluded, so this get
            // stays in range.
            final Pai_WeekorMonthHotEntity.DataEntity info = infos.get(position);
            Pai_WeekorMonthHotEntity.DataEntity.CoverEntity coverEntity = infos.get(position).getCover();

            GenericDraweeHierarchy draweeHierarchy = holder.simpleDraweeView
                    .getHierarchy();
            // 生成随机数，通过随机数选取占位颜色
            Random random = new Random();
            // A new Random is made on each bind, so a rebound row may get a different placeholder
            // colour.
            int colorIndex = random.nextInt(ChangeColors.length);
            draweeHierarchy.setPlaceholderImage(ChangeColors[colorIndex]);

            // The width-to-height ratio is clamped to 0.3..2; a 1200x400 cover gives 3 and is
            // shown at 2, and a 300x1200 cover gives 0.25 and is shown at 0.3.
            float aspectRatio = coverEntity.getWidth() * 1.0f
                    / coverEntity.getHeight();

            if (aspectRatio > 2)
                aspectRatio = 2;
            if (aspectRatio < 0.3)
                aspectRatio = 0.3f;
            holder.simpleDraweeView.setAspectRatio(aspectRatio);
            // String concatenation turns a null URL into the text "null" rather than passing null
            // to Uri.parse.
            holder.simpleDraweeView.setImageURI(Uri.parse(""
                    + info.getCover().getUrl()));

            holder.sdv_head.setImageURI(Uri.parse(""
                    + info.getAvatar()));

            holder.sdv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + info.getUser_id());
                    mContext.startActivity(intent);
                }
            });

            holder.tv_name.setText("" + info.getNickname());

            holder.tv_zan_num.setText(info.getLike_num() + "赞");

            // Only 0 shows the unliked icon; any other value shows the liked icon.
            if (info.getIs_liked() == 0) {
                holder.imv_zan.setImageResource(R.mipmap.icon_zan);
            } else {
                holder.imv_zan.setImageResource(R.mipmap.icon_pai_already_zan);
            }
            holder.ll_zan.setVisibility(View.VISIBLE);
            holder.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Users who are not logged in go to the login screen, and the like state stays
                    // unchanged.
                    if (MyApplication.getInstance().isLogin()) {
                        // The flag is captured at tap time, and onAnimationEnd toggles based on
                        // this value rather than re-reading it.
                        final int isLike = info.getIs_liked();
                        final AnimatorSet btn_like_click = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                        btn_like_click.setTarget(holder.imv_zan);

                        btn_like_click.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // Disabling the button for the animation's duration blocks
                                // repeated taps that would start overlapping toggles.
                                holder.ll_zan.setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                holder.ll_zan.setEnabled(true);
                                // The count is changed locally before the request is sent; a liked
                                // post at 10 becomes unliked at 9. A flag other than 0 or 1 leaves
                                // the count and icon unchanged, but the request is still sent.
                                int like_num = info.getLike_num();
                                if (isLike == 1) {
                                    like_num--;
                                    holder.imv_zan
                                            .setImageResource(R.mipmap.icon_zan);
                                    info.setIs_liked(0);
                                } else if (isLike == 0) {
                                    like_num++;
                                    holder.imv_zan
                                            .setImageResource(R.mipmap.icon_pai_already_zan);
                                    info.setIs_liked(1);
                                }
                                holder.tv_zan_num.setText(like_num + "赞");
                                info.setLike_num(like_num);
                                // The request starts only after the animation ends; its failure or
                                // a non-zero ret only shows a toast and does not revert the local
                                // change.
                                requestZan(info.getId(), holder.ll_zan);
                            }
                        });
                        btn_like_click.start();

                    } else {
                        mContext.startActivity(new Intent(mContext,
                                LoginActivity.class));
                    }
                }
            });
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,
                            PaiDetailActivity.class);
                    intent.putExtra("id", "" + info.getId());
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });
        } else if (viewholder instanceof FooterViewHolder) {
            final FooterViewHolder holder = (FooterViewHolder) viewholder;
            // Footer state 1 shows the progress bar, 2 shows the no-more text and 3 shows the
            // retry text; any other value leaves the views as they were last set.
            switch (state) {
                case 1:
                    holder.pro_footer.setVisibility(View.VISIBLE);
                    holder.tv_footer_again.setVisibility(View.GONE);
                    holder.tv_footer_nomore.setVisibility(View.GONE);
                    break;

                case 2:
                    holder.pro_footer.setVisibility(View.GONE);
                    holder.tv_footer_again.setVisibility(View.GONE);
                    holder.tv_footer_nomore.setVisibility(View.VISIBLE);
                    break;

                case 3:
                    holder.pro_footer.setVisibility(View.GONE);
                    holder.tv_footer_again.setVisibility(View.VISIBLE);
                    holder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
            }

            holder.tv_footer_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter only signals the retry; the Handler's owner decides how to
                    // reload.
                    handler.sendEmptyMessage(Pai_WeekorMonthHotActivity.TRYAGAIN);
                }
            });
        }
    }

    /**
     * Looks up the row's child views once per inflated view, so binding does no findViewById
     * calls.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView simpleDraweeView;
        SimpleDraweeView sdv_head;
        TextView tv_name;
        LinearLayout ll_zan;
        ImageView imv_zan;
        TextView tv_zan_num;

        public ItemViewHolder(View itemView) {
            super(itemView);
            simpleDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.simpleDraweeView);
            sdv_head = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            imv_zan = (ImageView) itemView.findViewById(R.id.imv_zan);
            tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView tv_footer_nomore;
        TextView tv_footer_again;
        ProgressBar pro_footer;
        LinearLayout ll_footer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tv_footer_nomore = (TextView) itemView
                    .findViewById(R.id.tv_footer_nomore);
            tv_footer_again = (TextView) itemView
                    .findViewById(R.id.tv_footer_again);
            pro_footer = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            ll_footer = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * Refreshes only the footer position; state 1 means loading, 2 means no more and 3 means
     * retry.
     */
    public void setFooterState(int State) {
        state = State;
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * 拍吧 赞接口
     */
    private void requestZan(int tid, final LinearLayout ll_zan) {
        // The post id is sent as a string together with the constant 2.
        paiApi.requestPaiLike("" + tid, 2,
                new QfResultCallback<SimpleReplyEntity>() {
                    @Override
                    public void onBefore(Request request) {
                        super.onBefore(request);
                        // The like button stays disabled while the request is in flight and is
                        // re-enabled in onAfter.
                        ll_zan.setEnabled(false);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        ll_zan.setEnabled(true);
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        Toast.makeText(mContext, mContext.getString(R.string.http_request_failed),
                                Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(SimpleReplyEntity response) {
                        super.onResponse(response);
                        // A non-zero ret shows the server's text to the user.
                        if (response.getRet() != 0) {
                            Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
    }

    /**
     * 更新点赞布局
     * @param pos 哪一条数据发生改变
     * @param is_liked 新的点赞状态，1为已赞，0为未赞
     */
    public void updateLikeView(int pos, int is_liked) {
        // The count moves by one in the direction of is_liked without comparing to the stored
        // flag, so a post already liked at 5 becomes 6 if 1 is passed again; other values change
        // only the flag.
        infos.get(pos).setIs_liked(is_liked);
        int like_num = infos.get(pos).getLike_num();
        if (is_liked == 1) {
            infos.get(pos).setLike_num(like_num + 1);
        } else if (is_liked == 0) {
            infos.get(pos).setLike_num(like_num - 1);
        }
        // Only this row is rebound, which redraws its icon and count from the updated entry.
        notifyItemChanged(pos);
    }
}
