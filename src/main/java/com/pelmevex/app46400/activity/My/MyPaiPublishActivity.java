/*
 * Shows the user's own published posts, ten per page, with a fixed first row for today that
 * carries an add-photo image. The first page loads under the full-screen loading view, and later
 * pages load on scroll or footer retry. A published-post event from the app bus reloads from page
 * 1. Each first-page response clears the adapter and re-adds the today row before the data, so a
 * reload does not duplicate rows. The scroll listener, the handler, the event method and the
 * request callback share page, isLoading and hasMore.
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

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.adapter.MyPaiPublishAdapter;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.my.MyPublishPaiEntity;
import com.pelmevex.app46400.entity.my.ResultMyPublishPaiEntity;
import com.pelmevex.app46400.entity.pai.PaiRecommendEntity;
import com.pelmevex.app46400.event.upload.UploadPaiSuccessEvent;
import com.squareup.okhttp.Request;

import java.util.Collections;
import java.util.List;

/**
 * 我的发布：按天排的时间线，第一行“今天”点了去发布；分页加载，footer 重试发 what 1；发布成功后从头刷新
 */
public class MyPaiPublishActivity extends BaseActivity {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 每页条数，少于它就没有下一页了
     */
    private static final int PAGE_SIZE = 10;
    private MyPaiPublishAdapter adapter;
    private int page = 1;
    /**
     * hasMore is recomputed after every good page, and together with isLoading it gates the scroll
     * listener.
     */
    private boolean isLoading = false, hasMore = true;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Footer retry: the footer switches to progress and the same page is requested again,
            // because page advances only on success.
            if (msg.what == MyPaiPublishAdapter.Loading_Progress) {
                adapter.setFooterState(MyPaiPublishAdapter.Loading_Progress);
                getData();
            }
        }
    };

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        setSlidrCanBack();
        tv_title.setText("我的发布");
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MyPaiPublishAdapter(this, handler);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasMore && !isLoading
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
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
        // Registers for UploadPaiSuccessEvent delivery to onEventMainThread. onDestroy unregisters
        // it.
        MyApplication.getBus().register(this);
        mLoadingView.showLoading();
        getData();
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void onDestroy() {
        adapter.unRegBus();
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    /**
     * 发布了新的拍拍：从第一页重新加载
     */
    public void onEventMainThread(UploadPaiSuccessEvent event) {
        // Resetting to page 1 makes the next response clear the adapter and put the today row back
        // before the fresh data.
        page = 1;
        getData();
    }

    private void getData() {
        isLoading = true;
        new PaiApi<ResultMyPublishPaiEntity>().getMyPublish(page, new QfResultCallback<ResultMyPublishPaiEntity>() {
            @Override
            public void onAfter() {
                isLoading = false;
            }

            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(mContext, getString(R.string.http_request_failed), Toast.LENGTH_SHORT).show();
                showFailed();
            }

            @Override
            public void onResponse(ResultMyPublishPaiEntity response) {
                // A non-zero ret shows the server's text and fails the same way as a network
                // error, leaving the list unchanged.
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, response.getText(), Toast.LENGTH_SHORT).show();
                    showFailed();
                    return;
                }
                mLoadingView.dismissLoadingView();
                List<MyPublishPaiEntity> data = response.getData();
                // Only the first page starts fresh. Clearing first and adding today() ahead of the
                // data keeps the today row at position 0.
                if (page == 1) {
                    adapter.clearData();
                    adapter.addItem(today());
                }
                adapter.addAllData(data);
                // PAGE_SIZE is 10. A full page of 10 keeps scroll loading on, while 4 rows, for
                // example, sets hasMore to false and the footer to NOMORE.
                hasMore = data.size() >= PAGE_SIZE;
                adapter.setFooterState(hasMore ? MyPaiPublishAdapter.Loading_Progress : MyPaiPublishAdapter.NOMORE);
                page++;
            }
        });
    }

    /**
     * 第一行“今天”：一张添加图片的图
     */
    private MyPublishPaiEntity today() {
        PaiRecommendEntity.DataEntity.ListEntity.ImagesEntity image = new PaiRecommendEntity.DataEntity.ListEntity.ImagesEntity();
        // The URL is built from the package name and the add-photo mipmap id, not from a web
        // address.
        image.setUrl("res://" + getPackageName() + "/" + R.mipmap.icon_add_photo);
        // The time is in seconds, found by dividing milliseconds by 1000; for example, 1000500 ms
        // gives 1000 s.
        return new MyPublishPaiEntity(System.currentTimeMillis() / 1000, Collections.singletonList(image));
    }

    /**
     * 第一页失败时整页显示重试，之后的页在 footer 重试
     */
    private void showFailed() {
        if (page == 1) {
            mLoadingView.showFailed();
        } else {
            adapter.setFooterState(MyPaiPublishAdapter.REQUEST_FAILED);
        }
    }
}
