/*
 * Pages through the user's fans list. The first page loads under the full-screen loading view, and
 * each next page loads when the list stops with its last row visible. Subclasses reuse the whole
 * paging flow by overriding the title, the server list type and three adapter hooks, and those
 * hooks are the only way the flow touches the adapter. The scroll listener, the footer retry
 * handler and getData's callback share page, isLoading and hasMore. page advances only after a
 * good response.
 */
package com.pelmevex.app46400.activity.My;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.adapter.MyFansAdapter;
import com.pelmevex.app46400.api.UserApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.FriendsEntity;
import com.pelmevex.app46400.entity.my.ResultFriendsEntity;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 我的粉丝：分页列表，滑到底加载下一页，footer 重试发 what 1。MyFollowsActivity 换掉列表类型和 adapter
 */
public class MyFansActivity extends BaseActivity {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 每页条数，少于它就没有下一页了
     */
    private static final int PAGE_SIZE = 8;
    private MyFansAdapter adapter;
    private UserApi<ResultFriendsEntity> friendsApi = new UserApi<>();
    private int page = 1;
    /**
     * hasMore starts true and is recomputed from the size of each page. The scroll listener checks
     * it together with isLoading before requesting.
     */
    private boolean isLoading = false, hasMore = true;

    /**
     * Protected so that a subclass can hand it to its own adapter. A message whose what equals
     * Loading_Progress is treated as a footer retry.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MyFansAdapter.Loading_Progress) {
                setFooterState(MyFansAdapter.Loading_Progress);
                getData();
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        setSlidrCanBack();
        tv_title.setText(getTitleText());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter comes from createAdapter so that a subclass can supply its own. The scroll
        // listener measures against this instance, not against the adapter field.
        final RecyclerView.Adapter listAdapter = createAdapter();
        recyclerView.setAdapter(listAdapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads only when the list is idle, more pages remain, no request is running and
                // the last adapter position is visible. For example, getItemCount 9 requires last
                // visible position 8.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !isLoading
                        && layoutManager.findLastVisibleItemPosition() == listAdapter.getItemCount() - 1) {
                    getData();
                }
            }
        });
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mLoadingView.showLoading();
                getData();
            }
        });
        mLoadingView.showLoading();
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    protected String getTitleText() {
        return "我的粉丝";
    }

    /**
     * 服务器的列表类型
     */
    protected String getType() {
        return "fans";
    }

    protected RecyclerView.Adapter createAdapter() {
        // Stores into the adapter field that setFooterState and addAllData use. A subclass that
        // overrides this must override those two as well.
        return adapter = new MyFansAdapter(this, handler);
    }

    protected void setFooterState(int state) {
        adapter.setFooterState(state);
    }

    protected void addAllData(List<FriendsEntity> data) {
        adapter.addAllData(data);
    }

    private void getData() {
        isLoading = true;
        friendsApi.requestFriends(getType(), page, new QfResultCallback<ResultFriendsEntity>() {
            @Override
            public void onAfter() {
                super.onAfter();
                isLoading = false;
            }

            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                showFailed();
            }

            @Override
            public void onResponse(ResultFriendsEntity response) {
                super.onResponse(response);
                if (response.getRet() == 0) {
                    List<FriendsEntity> data = response.getData();
                    mLoadingView.dismissLoadingView();
                    // An empty first page shows the empty view. The empty list is still passed on,
                    // and the footer is still set below.
                    if (page == 1 && data.isEmpty()) {
                        mLoadingView.showEmpty();
                    }
                    addAllData(data);
                    // PAGE_SIZE is 8. A page of 8 keeps loading on scroll, while a page of 3, for
                    // example, sets hasMore to false and the footer to NOMORE.
                    hasMore = data.size() >= PAGE_SIZE;
                    setFooterState(hasMore ? MyFansAdapter.Loading_Progress : MyFansAdapter.NOMORE);
                    page++;
                } else {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    showFailed();
                }
            }
        });
    }

    /**
     * 第一页失败时整页显示重试，之后的页在 footer 重试
     */
    private void showFailed() {
        if (page == 1) {
            mLoadingView.showFailed();
        } else {
            setFooterState(MyFansAdapter.REQUEST_FAILED);
        }
    }
}
