/*
 * Shows a list of pai posts, each with author, text, images and a like control, followed by a
 * footer whose look follows state. The list is the caller's own object: entries are inserted with
 * addItem and removed with deletePaiOperation or by a PaiDeleteEvent from the bus. A like tap
 * updates the entry locally and redraws it at once, then sends the server request; failures only
 * show a toast. The constructor registers on the application bus, so unRegisterBus must be called
 * when the screen ends. The footer retry sets loading and sends message 1 to the caller's handler.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.LoginActivity;
import com.pelmevex.app46400.activity.Pai.PaiDetailActivity;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.SimpleReplyEntity;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.event.PaiDeleteEvent;
import com.pelmevex.app46400.util.MatcherStringUtils;
import com.pelmevex.app46400.wedgit.AutoSquaredUpFour;
import com.pelmevex.app46400.wedgit.FooterView;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 拍拍列表（推荐、订阅、话题页最新）：作者、内容、图片、点赞，点击进详情；最后是 footer。
 * 自己注册事件总线，别处删除的拍拍从列表移除；页面销毁时调用 unRegisterBus()
 */
public class Pai_Tag_NewFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private List<PaiRecommendEntity.DataEntity.ListEntity> infos;
    private Handler handler;
    private LayoutInflater inflater;
    /**
     * One PaiApi serves every like request this adapter sends.
     */
    private PaiApi<SimpleReplyEntity> paiApi = new PaiApi<>();
    /**
     * 1 加载中，2 没有更多，3 加载失败
     */
    private int state = 1;

    public Pai_Tag_NewFragmentAdapter(Context context, List<PaiRecommendEntity.DataEntity.ListEntity> infos, Handler handler, FragmentManager fragmentManager) {
        this.mContext = context;
        this.infos = infos;
        this.handler = handler;
        inflater = LayoutInflater.from(context);
        MyApplication.getBus().register(this);
    }

    @Override
    public int getItemCount() {
        // Entries plus one footer, so position infos.size() is always the footer.
        return infos.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    /**
     * 在 position-1 处插入（传 getItemCount() 即追加到最后）
     */
    public void addItem(List<PaiRecommendEntity.DataEntity.ListEntity> data, int position) {
        // position counts the footer, so position - 1 is a list index. With 10 entries, passing
        // getItemCount() gives 11 and inserts at index 10, the end; passing 1 inserts at the top.
        // Passing 0 would give index -1, out of range.
        infos.addAll(position - 1, data);
        notifyItemRangeInserted(position - 1, data.size());
    }

    public void setFooterState(int state) {
        this.state = state;
        notifyItemChanged(getItemCount() - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.item_footer, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_pai_tag_new, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof FooterViewHolder) {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            FooterView.show(holder.itemView, state == 1, state == 1, state == 2, state == 3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setFooterState(1);
                    handler.sendEmptyMessage(1);
                }
            });
            // Returns early so the footer never reaches the item binding below.
            return;
        }
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final PaiRecommendEntity.DataEntity.ListEntity info = infos.get(position);
        holder.sdv_head.setImageURI(Uri.parse("" + info.getAvatar()));
        holder.tv_name.setText("" + info.getNickname());
        holder.tv_content.setText(MatcherStringUtils.getQianFanContent(mContext, holder.tv_content, info.getContent()));
        // The image list is read with size() directly, so every entry is expected to carry a
        // non-null list; an empty one hides the grid.
        holder.square.setVisibility(info.getImages().size() > 0 ? View.VISIBLE : View.GONE);
        holder.square.setDatas(info.getImages());
        bindLike(holder, info);
        holder.ll_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login, and nothing changes locally or on the
                // server.
                if (!MyApplication.getInstance().isLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Animator animator = AnimatorInflater.loadAnimator(mContext, R.animator.btn_like_click);
                animator.setTarget(holder.imv_zan);
                animator.start();
                // 1 - is_liked flips 1 to 0 and 0 to 1. The entry is changed and redrawn before
                // the request, so the count moves at once, e.g. 7 likes become 8 on liking and 7
                // again on undo.
                updatePaiLike(1 - info.getIs_liked(), holder.getAdapterPosition());
                bindLike(holder, info);
                // The same call serves like and unlike, always with 2 as its second argument. The
                // local change already made is kept whatever the server answers.
                requestPaiLike(info.getId());
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PaiDetailActivity.class);
                intent.putExtra("id", "" + info.getId());
                // Also passes the row's current adapter position, which equals its list index
                // because items come before the footer.
                intent.putExtra("position", holder.getAdapterPosition());
                mContext.startActivity(intent);
            }
        });
    }

    private void bindLike(ItemViewHolder holder, PaiRecommendEntity.DataEntity.ListEntity info) {
        // Icon and count are both drawn from the entry, so this is the only place the like display
        // is set.
        holder.imv_zan.setImageResource(info.getIs_liked() == 1 ? R.mipmap.icon_pai_already_zan : R.mipmap.icon_zan);
        holder.tv_zan_num.setText("" + info.getLike_num());
    }

    private void requestPaiLike(int id) {
        paiApi.requestPaiLike("" + id, 2, new QfResultCallback<SimpleReplyEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(SimpleReplyEntity response) {
                // ret 0 counts as success; any other value shows the server's text as a toast.
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 点赞状态变了：赞数跟着加一或减一（不刷新界面）
     *
     * @param isLike 1 已赞，0 未赞
     */
    public void updatePaiLike(int isLike, int position) {
        // position is a list index, and it equals the adapter position because items come first.
        // Nothing is notified here, so the caller must redraw the row; the click path does this
        // with bindLike.
        PaiRecommendEntity.DataEntity.ListEntity info = infos.get(position);
        info.setIs_liked(isLike);
        // Assumes the flag really changed: calling with the current value still moves the count by
        // one.
        info.setLike_num(info.getLike_num() + (isLike == 1 ? 1 : -1));
    }

    public void deletePaiOperation(int position) {
        // Removes by list index and animates only that row away; the footer simply moves up.
        infos.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Called by the bus on the main thread for each PaiDeleteEvent. Ids are compared as strings,
     * and only the first match is removed.
     */
    public void onEventMainThread(PaiDeleteEvent event) {
        for (int i = 0; i < infos.size(); i++) {
            if (event.getId().equals("" + infos.get(i).getId())) {
                deletePaiOperation(i);
                return;
            }
        }
    }

    /**
     * Pairs with the constructor's register; without this call the adapter keeps receiving delete
     * events after its screen is gone.
     */
    public void unRegisterBus() {
        MyApplication.getBus().unregister(this);
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView sdv_head;
        TextView tv_name;
        TextView tv_content;
        AutoSquaredUpFour square;
        LinearLayout ll_zan;
        ImageView imv_zan;
        TextView tv_zan_num;

        ItemViewHolder(View itemView) {
            super(itemView);
            sdv_head = (SimpleDraweeView) itemView.findViewById(R.id.sdv_head);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            square = (AutoSquaredUpFour) itemView.findViewById(R.id.squareupfour);
            ll_zan = (LinearLayout) itemView.findViewById(R.id.ll_zan);
            imv_zan = (ImageView) itemView.findViewById(R.id.imv_zan);
            tv_zan_num = (TextView) itemView.findViewById(R.id.tv_zan_num);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
