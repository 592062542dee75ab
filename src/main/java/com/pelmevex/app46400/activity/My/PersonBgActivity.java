/*
 * Shows a three-column grid of profile backgrounds; tapping one closes this screen and opens
 * PersonBgChangeActivity at that background's index. init sets the layout, binds views, then
 * configures toolbar and list before wiring the adapter's click listener, which needs the adapter
 * that initView creates. The close area and the back key both just finish the activity.
 */
package com.pelmevex.app46400.activity.My;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.adapter.PersonBgAdapter;
import com.pelmevex.app46400.base.BaseActivity;

public class PersonBgActivity extends BaseActivity {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    PersonBgAdapter adapter;


    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_person_bg);
        // Must run after setContentView so the views exist, and before initView, which reads
        // toolbar and recyclerView.
        ButterKnife.bind(this);
        setSlidrCanBack();
        setSupportActionBar(toolbar);
        initView();
        // 初始化事件
        initEvent();
    }

    @Override
    protected void setAppTheme() {

    }

    private void initView() {
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setContentInsetsAbsolute(0,0);
        adapter = new PersonBgAdapter(this);
        recyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager gridLayoutManager
                = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setNestedScrollingEnabled(false);
    }

    private void initEvent() {
        adapter.setOnBackgroundClickListener(new PersonBgAdapter.OnBackgroundClickListener() {
            @Override
            public void onBackgroundClick(int positon) {

                Intent intent = new Intent(mContext, PersonBgChangeActivity.class);
                intent.putExtra(PersonBgChangeActivity.SELECT_BG_INDEX, positon);
                // finish comes before startActivity, so the picker is gone from the back stack and
                // closing the change screen does not return here.
                finish();
                mContext.startActivity(intent);
            }
        });
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
}
