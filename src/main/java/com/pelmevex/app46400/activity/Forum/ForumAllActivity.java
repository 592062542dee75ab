/*
 * Loads all forums once through ForumApi and shows them in two lists: parent forums on the left
 * through ParentForumAdapter, and the selected parent's child forums on the right through an inner
 * adapter. ParentForumAdapter reports a tap by sending message 0 with the position in arg1 to
 * handler, which calls select. select marks the chosen parent, swaps the children list and redraws
 * both sides. The loading view shows progress, failure with retry, or empty, and a retry runs
 * getData again. Tapping a child opens ForumListActivity with its fid and name.
 */
package com.pelmevex.app46400.activity.Forum;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.adapter.ParentForumAdapter;
import com.pelmevex.app46400.api.ForumApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.forum.ResultAllForumEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部版块：左栏父版块（点一个发 what 0，arg1 是位置），右边是选中父版块的子版块 -> ForumListActivity
 */
public class ForumAllActivity extends BaseActivity {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.rv_parent)
    RecyclerView rv_parent;
    @Bind(R.id.rv_child)
    RecyclerView rv_child;

    private ParentForumAdapter parentAdapter;
    /**
     * getData replaces this with the response list; until then it is empty.
     */
    private List<ResultAllForumEntity.DataEntity.ForumsEntity> parents = new ArrayList<>();
    /**
     * Points at the selected parent's own forums list, not a copy. ChildForumAdapter reads this
     * field directly, so reassigning it and calling notifyDataSetChanged switches the right-hand
     * list.
     */
    private List<ResultAllForumEntity.DataEntity.ForumsEntity> children = new ArrayList<>();
    private RecyclerView.Adapter childAdapter;

    /**
     * Made on the main thread during construction, so handleMessage runs there and select can
     * update views. Messages other than what 0 are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                select(msg.arg1);
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_all);
        ButterKnife.bind(this);
        setSlidrCanBack();
        parentAdapter = new ParentForumAdapter(this, handler);
        rv_parent.setLayoutManager(new LinearLayoutManager(this));
        rv_parent.setAdapter(parentAdapter);
        // An inner class, so it reads the activity's children field on every bind and count.
        childAdapter = new ChildForumAdapter();
        rv_child.setLayoutManager(new LinearLayoutManager(this));
        rv_child.setAdapter(childAdapter);
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getData();
            }
        });
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    private void getData() {
        // Shows progress on every call, including retries from the failed state.
        mLoadingView.showLoading();
        new ForumApi<ResultAllForumEntity>().getAllForum(new QfResultCallback<ResultAllForumEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                // A network failure shows a toast and the failed state, whose click listener calls
                // getData again.
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                mLoadingView.showFailed();
            }

            @Override
            public void onResponse(ResultAllForumEntity response) {
                super.onResponse(response);
                // A nonzero ret shows the server's text and the failed state.
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    mLoadingView.showFailed();
                    return;
                }
                mLoadingView.dismissLoadingView();
                parents = response.getData().getForums();
                // Cleared before adding so a retry does not duplicate rows.
                parentAdapter.clearData();
                parentAdapter.addAllData(parents);
                // No parents shows the empty view and leaves the right side unchanged. Otherwise
                // the first parent is selected; with 3 parents, select(0) shows the first one's
                // children.
                if (parents.isEmpty()) {
                    mLoadingView.showEmpty();
                } else {
                    select(0);
                }
            }
        });
    }

    /**
     * 选中一个父版块，右边换成它的子版块
     */
    private void select(int position) {
        // Exactly one parent, the one at position, ends up selected. position must be within 0 to
        // size-1, or parents.get throws.
        for (int i = 0; i < parents.size(); i++) {
            parents.get(i).setSelected(i == position);
        }
        parentAdapter.notifyDataSetChanged();
        children = parents.get(position).getForums();
        childAdapter.notifyDataSetChanged();
    }

    private class ChildForumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_forum_child, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A final local so the click listener made on this bind opens the forum for this row.
            final ResultAllForumEntity.DataEntity.ForumsEntity forum = children.get(position);
            ((SimpleDraweeView) holder.itemView.findViewById(R.id.sdv_icon)).setImageURI(Uri.parse("" + forum.getIcon()));
            ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(forum.getName());
            ((TextView) holder.itemView.findViewById(R.id.tv_desc)).setText(forum.getDesc());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, ForumListActivity.class);
                    // fid and FNAME are the extra keys this sends to ForumListActivity.
                    intent.putExtra("fid", forum.getFid());
                    intent.putExtra("FNAME", forum.getName());
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return children.size();
        }
    }
}
