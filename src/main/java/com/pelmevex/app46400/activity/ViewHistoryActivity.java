/*
 * Lists the view-history entries stored for the current user id, newest id first, in a
 * RecyclerView whose items can be swiped away. init binds the views, fills the adapter from the
 * database, and only then has initView attach the adapter and set up swipe handling and click
 * listeners. A left swipe passes the item's position to the adapter for removal. The clear button
 * is shown only when the query returned rows, and it asks for confirmation in a two-button dialog
 * before emptying the adapter and showing the empty state.
 */
package com.pelmevex.app46400.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.activeandroid.query.Select;
import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.adapter.ViewHistoryAdapter;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.entity.ViewHistoryItemEntity;
import com.pelmevex.app46400.wedgit.Custom2btnDialog;

import java.util.List;

public class ViewHistoryActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tool_bar)
    Toolbar toolbar;
    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;
    @Bind(R.id.rl_clear_msg)
    RelativeLayout rl_clear_msg;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    ViewHistoryAdapter adapter;
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_view_history);
        ButterKnife.bind(this);
        setSlidrCanBack();
        // The adapter must exist before getViewHistory fills it and before initView attaches it to
        // the list, so this line must stay ahead of both calls.
        adapter=new ViewHistoryAdapter(this);
        getViewHistory();
        initView();

    }

    private void getViewHistory()
    {

        try
        {
            // ActiveAndroid query for rows whose uid column matches the current user, sorted by id
            // descending so the highest id is listed first.
            List<ViewHistoryItemEntity> datas= new Select()
                    .from(ViewHistoryItemEntity.class).orderBy("id DESC")
                    .where("uid=?", MyApplication.getInstance().getUid())
                    .execute();

            // With zero rows the clear button is hidden and the empty view is shown instead. If
            // the query throws, the stack trace is printed and neither view's state is changed.
            if(datas.size()>0)
            {
                adapter.addData(datas);
                rl_clear_msg.setVisibility(View.VISIBLE);
            }else
            {
                rl_clear_msg.setVisibility(View.GONE);
                mLoadingView.showEmpty(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", true);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void initView()
    {
        // Removes the toolbar's default start and end insets so its custom content can reach both
        // edges.
        toolbar.setContentInsetsAbsolute(0,0);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Drag flags of 0 turn off reordering, so left swipes are the only gesture handled.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                // The position is read when the swipe ends, so it already accounts for items
                // removed earlier.
                int position = viewHolder.getAdapterPosition();
                adapter.removeItem(position);
            }
        });
        itemTouchHelper.attachToRecyclerView(recyclerView);
        initListener();
    }

    private void initListener()
    {
        rl_finish.setOnClickListener(this);
        rl_clear_msg.setOnClickListener(this);
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_clear_msg:
               // Declared final so the button listeners below can dismiss the dialog.
               final Custom2btnDialog dialog = new Custom2btnDialog(this);
                dialog.showInfo("确定要清空吗", "清空", "取消");
                dialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        adapter.clean();
                        mLoadingView.showEmpty(R.mipmap.icon_empty, "浏览的内容，以后都会藏在这里哦~", true);
                        dialog.dismiss();
                    }
                });
                dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                       dialog.dismiss();
                    }
                });

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the activity directly. The back button in the layout also calls this method.
        finish();
    }
}
