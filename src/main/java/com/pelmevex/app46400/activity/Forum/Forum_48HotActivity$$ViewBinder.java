package com.pelmevex.app46400.activity.Forum;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class Forum_48HotActivity$$ViewBinder<T extends Forum_48HotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails if the id is absent from the layout, so every id here must exist
        // in activity_forum_48hot.
        view = (View) finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = (RelativeLayout) finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = (View) finder.findRequiredView(source, R.id.imv_publish, "field 'imv_publish'");
        target.imv_publish = (ImageButton) finder.castView(view, R.id.imv_publish, "field 'imv_publish'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }
    @Override
    public void unbind(T target) {
        target.rl_finish = null;
        target.imv_publish = null;
        target.toolbar = null;
        target.swiperefreshlayout = null;
        target.recyclerView = null;
    }
}
