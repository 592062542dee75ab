/*
 * Looks up the five views that Forum_48HotActivity marks with @Bind and puts each one into the
 * matching field of the target. unbind then sets those same fields to null. ButterKnife.bind(this)
 * in the activity runs this after setContentView, so every id must exist in that layout.
 */
package com.pelmevex.app46400.activity.Forum;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class Forum_48HotActivity$$ViewBinder<T extends Forum_48HotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When the id is not in source, findRequiredView fails with an error that names the field,
        // so binding stops at the first missing view.
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.imv_publish, "field 'imv_publish'");
        target.imv_publish = finder.castView(view, R.id.imv_publish, "field 'imv_publish'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }
    @Override
    public void unbind(T target) {
        // Setting each field to null drops the activity's references to the views, so the views
        // are not kept alive once the layout is gone.
        target.rl_finish = null;
        target.imv_publish = null;
        target.toolbar = null;
        target.swiperefreshlayout = null;
        target.recyclerView = null;
    }
}
