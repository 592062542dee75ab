/*
 * Feeds a ListView with a user's posts and one footer row at the end. Callers append pages with
 * addData and move the footer between loading, no more and retry with setFooterState, and both
 * calls redraw the whole list. A tap on the footer switches it back to loading and calls the
 * OnFooterClickListener so the owner can request the page again. A tap on a post row opens its
 * detail screen.
 */
package com.pelmevex.app46400.fragment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.entity.my.ResultUserDynamicEntity;
import com.pelmevex.app46400.util.Utils;
import com.pelmevex.app46400.wedgit.FooterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页的动态列表：每条动态一行，最后一行是 footer（1 加载中，2 没有更多，3 点击重试）
 */
public class UserDynamicListAdapter extends BaseAdapter {
    /**
     * Two view types let the ListView recycle footer rows and post rows separately, matching the
     * count returned by getViewTypeCount.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    private Context mContext;
    private LayoutInflater inflater;
    private List<ResultUserDynamicEntity.UserDynamicEntity> userDynamicList = new ArrayList<>();
    /**
     * Starts at 1 so the footer shows loading before the first page arrives.
     */
    private int footerState = 1;
    private OnFooterClickListener onFooterClickListener;

    public interface OnFooterClickListener {
        void OnTryAgain();
    }

    public UserDynamicListAdapter(Context context) {
        mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void addOnFooterClickListener(OnFooterClickListener listener) {
        onFooterClickListener = listener;
    }

    /**
     * Returns the live backing list, so changes made through it show only after the next
     * notifyDataSetChanged.
     */
    public List<ResultUserDynamicEntity.UserDynamicEntity> getUserDynamicList() {
        return userDynamicList;
    }

    public void addData(List<ResultUserDynamicEntity.UserDynamicEntity> data) {
        userDynamicList.addAll(data);
        notifyDataSetChanged();
    }

    public void setFooterState(int state) {
        footerState = state;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row is kept for the footer, so an empty list still shows one row.
        return userDynamicList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The footer position has no entity and yields null.
        return position < userDynamicList.size() ? userDynamicList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == userDynamicList.size() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            View footer = convertView != null ? convertView : inflater.inflate(R.layout.item_footer, parent, false);
            // For states 1 to 3 exactly one of the loading, no more and retry flags is true, and
            // the second flag is always false.
            FooterView.show(footer, footerState == 1, false, footerState == 2, footerState == 3, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Switches the footer to loading before the owner retries, so the retry
                    // display does not stay up while the request runs.
                    setFooterState(1);
                    if (onFooterClickListener != null) onFooterClickListener.OnTryAgain();
                }
            });
            return footer;
        }
        View view = convertView != null ? convertView : inflater.inflate(R.layout.item_user_dynamic, parent, false);
        final ResultUserDynamicEntity.UserDynamicEntity entity = userDynamicList.get(position);
        ((TextView) view.findViewById(R.id.tv_subject)).setText(entity.getSubject());
        ((TextView) view.findViewById(R.id.tv_forumname)).setText(entity.getForumname());
        ((TextView) view.findViewById(R.id.tv_time)).setText(entity.getTime());
        // Source 0 opens with type 1 and any other source with type 2, passing the tid as a string
        // and null as the last argument.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 帖子打开帖子详情，拍拍打开拍拍详情
                Utils.toTypeIntent(mContext, entity.getSource() == 0 ? 1 : 2, "" + entity.getTid(), entity.getSubject(), null);
            }
        });
        return view;
    }
}
