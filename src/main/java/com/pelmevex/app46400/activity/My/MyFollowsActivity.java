/*
 * Runs MyFansActivity's paging flow for the follows list, with its own adapter and title.
 */
package com.pelmevex.app46400.activity.My;

import android.support.v7.widget.RecyclerView;

import com.pelmevex.app46400.activity.adapter.MyFollowsAdapter;
import com.pelmevex.app46400.entity.FriendsEntity;

import java.util.List;

/**
 * 我的关注：与我的粉丝同样分页，只是列表类型和 adapter 不同
 */
public class MyFollowsActivity extends MyFansActivity {
    /**
     * For this class the parent's adapter field stays null. setFooterState and addAllData must
     * therefore be overridden to use this field, which createAdapter fills.
     */
    private MyFollowsAdapter adapter;

    @Override
    protected String getTitleText() {
        return "我的关注";
    }

    @Override
    protected String getType() {
        return "follows";
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        return adapter = new MyFollowsAdapter(this, handler);
    }

    @Override
    protected void setFooterState(int state) {
        adapter.setFooterState(state);
    }

    @Override
    protected void addAllData(List<FriendsEntity> data) {
        adapter.addAllData(data);
    }
}
