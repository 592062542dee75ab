/*
 * Shows the user's blacklist as a RecyclerView of rows plus one trailing footer that reflects
 * paging state. Loaded entries live in infos; getItemCount adds one, so the footer sits at
 * position infos.size(), even when the list is empty. Callers append pages with addInfo and drive
 * the footer through setFootState; a retry tap on the footer sends 1204 to the handler given at
 * construction. A row's remove button asks the server to unblock that user, then drops the row and
 * removes the user from the Easemob chat blacklist.
 */
package com.pelmevex.app46400.activity.My.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.api.ChatApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.chat.Chat_BadManEntity;
import com.pelmevex.app46400.entity.my.BlackListEntity;
import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单列表
 */
public class BlackListAdapter extends RecyclerView.Adapter {

    /**
     * Footer states; bindFootView handles only these four, and any other value leaves the footer
     * as it was last bound.
     */
    public static final int FOOTVIEW_STATE_SHOW_PRO = 5;// 显示圈圈
    public static final int FOOTVIEW_STATE_GET_MORE = 6; // 显示加载更多
    public static final int FOOTVIEW_STATE_NO_DATA = 7; // 显示没有更多的数据
    public static final int FOOTVIEW_STATE_RE_GET_DATA = 8; // 显示重新获取信息
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    /**
     * Starts as the spinner, so a new list shows loading until setFootState changes it.
     */
    private int footState = FOOTVIEW_STATE_SHOW_PRO;
    Context mContext;
    Handler mHandler;
    List<BlackListEntity.BadMan> infos;

    /**
     * One spinner dialog, made once and reused for every remove request.
     */
    private ProgressDialog dialog;
    private ChatApi<Chat_BadManEntity> blackapi;

    public BlackListAdapter(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
        infos = new ArrayList<>();
        blackapi = new ChatApi<>();
        dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("正在移出黑名单...");
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer: with 3 entries the count is 4, so position 3 is
        // TYPE_FOOTER and 0 to 2 are rows.
        if (position + 1 == getItemCount()) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    public void addInfo(List<BlackListEntity.BadMan> new_infos) {
        // Empty pages are ignored and trigger no refresh.
        if (new_infos.size() > 0) {
            int oldSize = infos.size();
            // The first page uses a full refresh; later pages insert only the new range, e.g. 10
            // existing plus 5 new notifies positions 10 to 14, and the footer moves down behind
            // them.
            if (oldSize == 0) {
                this.infos.addAll(new_infos);
                notifyDataSetChanged();
            } else {
                infos.addAll(infos.size(), new_infos);
                notifyItemRangeInserted(oldSize, new_infos.size());
            }

        }
    }

    public void setFootState(int state) {
        this.footState = state;
        // Only the last position, the footer, is rebound, so bindFootView runs with the new state.
        notifyItemChanged(getItemCount() - 1);
    }

    public int getFootState() {
        return footState;
    }

    private void removeItem(int positon) {
        infos.remove(positon);
        // A full refresh rebinds every row, which also gives each remaining row's click listener
        // its new position.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Plus one for the footer, so the count is never zero.
        return infos.size() + 1;
    }

    public void clear() {
        infos.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_black_list, parent, false);
            // Scales the row's dimensions with AutoLayout; the footer is inflated without this.
            AutoUtils.autoSize(view);
            viewHolder = new ItemViewHolder(view);
        } else {
            viewHolder = new FooterViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_footer, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof ItemViewHolder) {
            // Only rows reach here, so position is always below infos.size().
            final BlackListEntity.BadMan info = infos.get(position);
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.head.setImageURI(Uri.parse(info.getAvatar()));
            itemViewHolder.txNickname.setText(info.getNickname());
            itemViewHolder.btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time and changes only when the row is
                    // rebound.
                    requestRemove(info.getUser_id(), position);

                }
            });


        } else if (holder instanceof FooterViewHolder) {
            FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            bindFootView(footerViewHolder);
        }
    }

    // 处理foot 状态
    private void bindFootView(RecyclerView.ViewHolder holder) {
        FooterViewHolder viewHolder = (FooterViewHolder) holder;
        switch (footState) {
            case FOOTVIEW_STATE_SHOW_PRO:

                viewHolder.proFooter.setVisibility(View.VISIBLE);
                viewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                viewHolder.tvFooterNomore.setVisibility(View.GONE);
                viewHolder.tvFooterAgain.setVisibility(View.GONE);

                break;
            case FOOTVIEW_STATE_GET_MORE:

                viewHolder.proFooter.setVisibility(View.GONE);
                viewHolder.tvFooterLoadMore.setVisibility(View.VISIBLE);
                viewHolder.tvFooterNomore.setVisibility(View.GONE);
                viewHolder.tvFooterAgain.setVisibility(View.GONE);

                break;

            case FOOTVIEW_STATE_NO_DATA:
                viewHolder.proFooter.setVisibility(View.GONE);
                viewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                viewHolder.tvFooterNomore.setVisibility(View.VISIBLE);
                viewHolder.tvFooterAgain.setVisibility(View.GONE);
                break;
            case FOOTVIEW_STATE_RE_GET_DATA:

                viewHolder.proFooter.setVisibility(View.GONE);
                viewHolder.tvFooterLoadMore.setVisibility(View.GONE);
                viewHolder.tvFooterNomore.setVisibility(View.GONE);
                viewHolder.tvFooterAgain.setVisibility(View.VISIBLE);

                // The retry listener is set only in this state; a rebound footer keeps it in other
                // states, but the label is hidden then.
                viewHolder.tvFooterAgain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // 通知页面重新加载黑名单
                        mHandler.sendEmptyMessage(1204);

                    }
                });
                break;

            default:
                break;
        }
    }


    /**
     * 正在移出黑名单
     *
     * @param user_id
     */
    private void requestRemove(final int user_id, final int position) {
        blackapi.requestBADMAN("1", "" + user_id, new QfResultCallback<Chat_BadManEntity>() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                // Dismissing first keeps a single dialog on screen if an earlier request left it
                // open.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    dialog.show();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(final Request request, final Exception e) {
                super.onError(request, e);
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
                Toast.makeText(mContext, "出错啦", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(Chat_BadManEntity response) {
                // The dialog closes before the base callback runs, on both outcomes.
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                super.onResponse(response);

                // On ret 0 the row is removed locally before the chat blacklist is updated; an
                // EaseMobException there is only printed, so the row stays gone even if that step
                // fails.
                if (response.getRet() == 0) {
                    Toast.makeText(mContext, "移出成功", Toast.LENGTH_SHORT).show();
                    removeItem(position);
                    try {
                        EMContactManager.getInstance().deleteUserFromBlackList(String.valueOf(user_id));
                    } catch (EaseMobException e) {
                        e.printStackTrace();
                    }

                } else {
                    // Otherwise the server's text is shown and the list is unchanged.
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                }


            }
        });

    }


    /**
     * Both holders bind their fields with ButterKnife in the constructor, so the fields are set
     * before onBindViewHolder reads them.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pro_footer)
        ProgressBar proFooter;
        @Bind(R.id.tv_footer_nomore)
        TextView tvFooterNomore;
        @Bind(R.id.tv_footer_again)
        TextView tvFooterAgain;
        @Bind(R.id.ll_footer)
        LinearLayout llFooter;
        @Bind(R.id.tv_footer_loadmore)
        TextView tvFooterLoadMore;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.head)
        SimpleDraweeView head;
        @Bind(R.id.tx_nickname)
        TextView txNickname;
        @Bind(R.id.btn_remove)
        Button btnRemove;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
