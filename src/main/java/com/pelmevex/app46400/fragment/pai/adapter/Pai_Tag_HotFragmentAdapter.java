/*
 * Adapter for a RecyclerView of tagged photo posts. Each data row shows a cover image, the
 * poster's avatar and name, and a like toggle, and one extra footer row always follows the data.
 * Data rows are read straight from the caller's list, so clear and addItem change that shared list
 * and then notify. A like tap plays an animation, flips the stored like state and count when the
 * animation ends, and only then calls requestZan. The footer shows the state set through
 * setFooterState, and its retry text sends message 1 to the Handler given at construction.
 */
package com.pelmevex.app46400.fragment.pai.adapter;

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
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.pai.Pai_Tag_HotFragmentEntity;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;

import java.util.List;
import java.util.Random;

public class Pai_Tag_HotFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Color resource ids used as cover placeholders; onBindViewHolder picks one at random on every
     * bind, so a recycled cell may show a different color each time it is bound.
     */
    private static final int[] ChangeColors = {R.color.color_1, R.color.color_2,
            R.color.color_3, R.color.color_4, R.color.color_5, R.color.color_6, R.color.color_7, R.color.color_8};

    private Context mContext;
    private List<Pai_Tag_HotFragmentEntity.DataEntity> infos;
    private LayoutInflater mInflater;

    private Handler handler;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Footer mode read by onBindViewHolder: 1 shows the progress bar, 2 the no-more text and 3 the
     * try-again text; it starts at 1.
     */
    private int state = 1;

    private PaiApi<SimpleReplyEntity> paiApi;

    @Override
    public int getItemCount() {
        // The extra one is the footer row, so an empty list still gives a count of 1.
        return (infos.size() + 1);
    }

    public void clear() {
        infos.clear();
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the footer: with three posts the count is 4, position 3 maps
        // to TYPE_FOOTER and positions 0 to 2 map to TYPE_ITEM.
        return ((position + 1) == getItemCount()) ? TYPE_FOOTER : TYPE_ITEM;
    }

    public Pai_Tag_HotFragmentAdapter(Context context, List<Pai_Tag_HotFragmentEntity.DataEntity> infos, Handler handler) {
        mInflater = LayoutInflater.from(context);
        this.mContext = context;
        // The list is kept by reference, so the caller and this adapter see the same rows.
        this.infos = infos;
        this.handler = handler;
        paiApi = new PaiApi<>();
    }

    /**
     * 添加记录
     *
     * @param dataEntitys
     * @param position
     */
    public void addItem(List<Pai_Tag_HotFragmentEntity.DataEntity> dataEntitys, int position) {
        // position is one-based, so position 1 inserts at index 0. Valid values run from 1 to
        // size+1; anything outside makes addAll throw IndexOutOfBoundsException.
        infos.addAll(position - 1, dataEntitys);
        //添加动画
        notifyItemRangeInserted(position - 1, dataEntitys.size());
    }

    /**
     * viewType
     * 0-ITEM,1-FOOTER
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_ITEM) {
            View view = mInflater.inflate(R.layout.item_pai_tag_hotfragment, parent, false);
            holder = new ItemViewHolder(view);

        } else {
            View view = mInflater.inflate(R.layout.item_footer, parent, false);
            holder = new FooterViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewholder, int position) {
        if (viewholder instanceof ItemViewHolder) {
            final ItemViewHolder holder = (ItemViewHolder) viewholder;
            final Pai_Tag_HotFragmentEntity.DataEntity info = infos.get(position);
            final Pai_Tag_HotFragmentEntity.DataEntity.CoverEntity coverEntity = infos.get(position).getCover();

            //设置默认的随机背景色
            GenericDraweeHierarchy hierarchy = holder.simpleDraweeView.getHierarchy();
            // The bound is the array length, so the index always falls inside ChangeColors.
            int colorIndex = new Random().nextInt(ChangeColors.length);
            hierarchy.setPlaceholderImage(ChangeColors[colorIndex]);

            //设置图片控件的宽高比
            int height = coverEntity.getHeight();
            // Heights under 130 are raised to 130, which keeps the divisor below at least 130.
            if (coverEntity.getHeight() < 130) {
                height = 130;
            }
            // Example: a 600x100 cover gives 600/130, about 4.6, which is clamped to 2.0. A
            // 300x1200 cover gives 0.25, which is raised to 0.3. Very wide or very tall covers
            // therefore cannot stretch the cell past these limits.
            float aspectRatio = 1.0f * coverEntity.getWidth() / height;
            if (aspectRatio > 2.0f) {
                aspectRatio = 2.0f;
            }
            if (aspectRatio < 0.3f) {
                aspectRatio = 0.3f;
            }
            holder.simpleDraweeView.setAspectRatio(aspectRatio);

            //设置图片
            holder.simpleDraweeView.setImageURI(Uri.parse(info.getCover().getUrl() + ""));
            //设置用户头像
            holder.sdv_head.setImageURI(Uri.parse(info.getAvatar() + ""));
            // Tapping the avatar opens PersonHomeActivity with the poster's user id passed as a
            // string under "uid".
            holder.sdv_head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, PersonHomeActivity.class);
                    intent.putExtra("uid", "" + info.getUser_id());
                    mContext.startActivity(intent);
                }
            });
            //设置用户名
            holder.tv_name.setText(info.getNickname() + "");
            //设置赞数量
            holder.tv_zan_num.setText(info.getLike_num() + "");
            // Only 0 shows the unliked icon; any other value shows the liked one.
            if (info.getIs_liked() == 0)
                holder.imv_zan.setImageResource(R.mipmap.icon_zan);
            else
                holder.imv_zan.setImageResource(R.mipmap.icon_pai_already_zan);
            holder.ll_zan.setVisibility(View.VISIBLE);

            //点赞操作
            holder.ll_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Logged-out users are sent to LoginActivity, and no animation or request
                    // happens.
                    if (MyApplication.getInstance().isLogin()) {
                        // The state is captured at tap time, and info is changed only when the
                        // animation ends, so the flip starts from the value the user saw.
                        final int isLike = info.getIs_liked();
                        //开始动画
                        AnimatorSet animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                        animatorSet.setTarget(holder.imv_zan);
                        animatorSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationStart(Animator animation) {
                                super.onAnimationStart(animation);
                                // The button stays disabled while the animation runs, so a second
                                // tap cannot start another animation and a second toggle.
                                holder.ll_zan.setEnabled(false);
                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                holder.ll_zan.setEnabled(true);

                                //改变赞的状态及显示
                                int likeNum = info.getLike_num();
                                // Example: liked with 12 likes becomes unliked with 11, and
                                // unliked with 12 becomes liked with 13. A value other than 0 or 1
                                // leaves the icon, state and count as they were, but the request
                                // is still sent.
                                if (isLike == 1) {
                                    likeNum--;
                                    holder.imv_zan.setImageResource(R.mipmap.icon_zan);
                                    info.setIs_liked(0);
                                } else if (isLike == 0) {
                                    likeNum++;
                                    holder.imv_zan.setImageResource(R.mipmap.icon_pai_already_zan);
                                    info.setIs_liked(1);
                                }
                                holder.tv_zan_num.setText("" + likeNum);
                                // The count is written back to info so later rebinds show it.
                                // requestZan then sends the like and disables the button again
                                // while the request runs.
                                info.setLike_num(likeNum);

                                //点赞请求
                                requestZan(info.getId(), holder.ll_zan);
                            }
                        });
                        animatorSet.start();
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });

            //点击图片效果
            holder.simpleDraweeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the cover opens PaiDetailActivity with the post id passed as a
                    // string under "id".
                    Intent intent = new Intent(mContext, PaiDetailActivity.class);
                    intent.putExtra("id", "" + info.getId());
                    mContext.startActivity(intent);
                }
            });
        } else if (viewholder instanceof FooterViewHolder) {
            // A state other than 1, 2 or 3 leaves the three footer views as the recycled holder
            // last had them.
            FooterViewHolder holder = (FooterViewHolder) viewholder;
            //根据状态显示尾布局
            switch (state) {
                case 1://show progress
                    holder.pro_footer.setVisibility(View.VISIBLE);
                    holder.tv_footer_again.setVisibility(View.GONE);
                    holder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
                case 2://no-more
                    holder.pro_footer.setVisibility(View.GONE);
                    holder.tv_footer_again.setVisibility(View.GONE);
                    holder.tv_footer_nomore.setVisibility(View.VISIBLE);
                    break;
                case 3://try-again
                    holder.pro_footer.setVisibility(View.GONE);
                    holder.tv_footer_again.setVisibility(View.VISIBLE);
                    holder.tv_footer_nomore.setVisibility(View.GONE);
                    break;
            }

            //尾布局监听加载加载更多
            holder.tv_footer_again.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set on every footer bind, whatever the state; message 1 goes
                    // to the owner's Handler, which decides what a retry does.
                    handler.sendEmptyMessage(1);
                }
            });
        }
    }

    /**
     * 更新footer状态
     *
     * @param type
     */
    public void setFooterState(int type) {
        // The footer is always the last position, so notifying getItemCount()-1 rebinds only that
        // row with the new state.
        this.state = type;
        //footerView为最后一个itemView
        notifyItemChanged(getItemCount() - 1);
    }

    /**
     * Looks up the views of one post cell once, so each bind reuses the stored references.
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

    /**
     * Looks up the footer's views once, so each bind reuses them when switching modes.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        TextView tv_footer_nomore;
        TextView tv_footer_again;
        ProgressBar pro_footer;
        LinearLayout ll_footer;

        public FooterViewHolder(View itemView) {
            super(itemView);
            tv_footer_nomore = (TextView) itemView.findViewById(R.id.tv_footer_nomore);
            tv_footer_again = (TextView) itemView.findViewById(R.id.tv_footer_again);
            pro_footer = (ProgressBar) itemView.findViewById(R.id.pro_footer);
            ll_footer = (LinearLayout) itemView.findViewById(R.id.ll_footer);
        }
    }

    /**
     * 请求赞
     *
     * @param tid
     */
    private void requestZan(int tid, final LinearLayout ll_zan) {
        // The like state and count have already changed before this runs. The callbacks only
        // disable the button around the request and show a toast on a network error or a non-zero
        // ret.
        paiApi.requestPaiLike(tid + "", 2, new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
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
                Toast.makeText(mContext, mContext.getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                super.onResponse(response);
                if (response.getRet() == 0) {//Like Success 点赞成功
                } else {//Like Failed 点赞失败
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 更新点赞
     *
     * @param position
     * @param is_like
     */
    public void updateLikeView(int position, int is_like) {
        // Applies a like state changed elsewhere: 1 adds one to the count, 0 subtracts one, and
        // any other value changes only the state. position indexes infos directly, so it must be a
        // data row, not the footer, and notifyItemChanged then rebinds that row.
        infos.get(position).setIs_liked(is_like);
        int likeNum = infos.get(position).getLike_num();
        if (is_like == 1)
            infos.get(position).setLike_num(likeNum + 1);
        else if (is_like == 0)
            infos.get(position).setLike_num(likeNum - 1);
        notifyItemChanged(position);
    }

}
