/*
 * Searches threads by keyword. Tapping search, or the failed view's retry, runs search, which
 * checks the keyword, shows the loading view and calls searchForum. A successful reply replaces
 * the adapter's rows with the results and shows them as a single page with the no-more footer;
 * there is no paging and no pull-to-refresh.
 */
package com.pelmevex.app46400.activity.Forum;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Forum.adapter.ForumThreadAdapter;
import com.pelmevex.app46400.api.ForumApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.forum.Forum_48HotActivityEntity;
import com.pelmevex.app46400.util.StringUtils;
import com.pelmevex.app46400.util.Utils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;

/**
 * 帖子搜索：按标题找帖子，点一行进入帖子
 */
public class ForumSearchActivity extends BaseActivity {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.et_keyword)
    EditText et_keyword;
    @Bind(R.id.tv_search)
    TextView tv_search;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private ForumThreadAdapter adapter;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_search);
        ButterKnife.bind(this);
        setSlidrCanBack();
        mLoadingView.setPaddingTop(Utils.dp2px(this, 50));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets a null handler, since nothing here sends footer retries. It is not
        // attached to the list yet, so the list shows nothing until search attaches it.
        adapter = new ForumThreadAdapter(this, new ArrayList<Forum_48HotActivityEntity.DataEntity>(), null);
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying reads the keyword box again, so it searches for whatever the box holds
                // now.
                search();
            }
        });
    }

    @Override
    protected void setAppTheme() {
    }

    private void search() {
        // The keyword is trimmed, so a keyword of only spaces is rejected before any request is
        // made.
        String keyword = et_keyword.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            Toast.makeText(mContext, "请输入搜索关键字", Toast.LENGTH_SHORT).show();
            return;
        }
        mLoadingView.showLoading();
        new ForumApi<Forum_48HotActivityEntity>().searchForum(keyword, new QfResultCallback<Forum_48HotActivityEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                mLoadingView.showFailed();
            }

            @Override
            public void onResponse(Forum_48HotActivityEntity response) {
                super.onResponse(response);
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    mLoadingView.showFailed();
                    return;
                }
                mLoadingView.dismissLoadingView();
                // Clearing before the empty check means a search with no results also removes the
                // rows of the previous search.
                adapter.clear();
                if (response.getData().isEmpty()) {
                    mLoadingView.showEmpty(R.mipmap.icon_empty, "没有找到相关的帖子");
                    return;
                }
                adapter.addItem(response.getData(), adapter.getItemCount());
                // Footer state 2 marks the list as complete, the same value ForumListActivity uses
                // when no pages are left.
                adapter.setFooterState(2);
                // The adapter is attached here on every successful non-empty search; before the
                // first one the list has no adapter.
                recyclerView.setAdapter(adapter);
            }
        });
    }
}
