/*
 * Lets the user pick a nearby place for a post. It fetches a list of points of interest from the
 * server, shows it in a RecyclerView through BaiduMapAdapter, and on a tap returns the chosen
 * entry's name to the caller with RESULT_OK. Loading, failure and retry all go through the
 * inherited mLoadingView, and clicking its failed state reruns getData.
 */
package com.pelmevex.app46400.activity.Pai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.Chat.adapter.BaiduMapAdapter;
import com.pelmevex.app46400.api.PaiApi;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.pai.PaiLocationPoiEntity;
import com.squareup.okhttp.Request;

import java.util.List;

/**
 * 所在位置：服务器给出的附近地点，点一个选中它并把名字（"name"）交回发布页
 */
public class PaiLocationActivity extends BaseActivity {
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    private BaiduMapAdapter adapter;
    /**
     * Holds the last list the server returned. The adapter was filled from this same list, so a
     * tapped adapter position indexes straight into it. It stays null until the first successful
     * response.
     */
    private List<PaiLocationPoiEntity.ResultEntity.PoisEntity> pois;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_my_friends);
        ButterKnife.bind(this);
        setSlidrCanBack();
        tv_title.setText("所在位置");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaiduMapAdapter(this);
        adapter.addOnLocationClick(new BaiduMapAdapter.OnLocationClick() {
            @Override
            public void OnClick(int position) {
                setResult(RESULT_OK, new Intent().putExtra("name", pois.get(position).getName()));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A failed fetch leaves the failure view on screen, and tapping it sends the same request
        // again.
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

    /**
     * Runs on first open and again on every retry. Each successful call clears the adapter before
     * adding, so retries never duplicate entries. A non-zero ret is treated as a refusal: its text
     * is toasted, the failed view is shown, and the previous list stays as it was.
     */
    private void getData() {
        mLoadingView.showLoading();
        new PaiApi<PaiLocationPoiEntity>().getPoiList(new QfResultCallback<PaiLocationPoiEntity>() {
            @Override
            public void onError(Request request, Exception e) {
                mLoadingView.showFailed();
            }

            @Override
            public void onResponse(PaiLocationPoiEntity response) {
                if (response.getRet() != 0) {
                    Toast.makeText(mContext, "" + response.getText(), Toast.LENGTH_SHORT).show();
                    mLoadingView.showFailed();
                    return;
                }
                mLoadingView.dismissLoadingView();
                pois = response.getResult().getPois();
                adapter.clearLocationData();
                adapter.addAllList(pois);
            }
        });
    }
}
