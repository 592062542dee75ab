package com.pelmevex.app46400.activity.Forum;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class HomeHotActivity$$ViewBinder<T extends HomeHotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is missing, so activity_homehot must contain all four
        // ids.
        view = (View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = (RelativeLayout) finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }
    @Override
    public void unbind(T target) {
        target.swiperefreshlayout = null;
        target.recyclerView = null;
        target.rl_finish = null;
        target.toolbar = null;
    }
}
