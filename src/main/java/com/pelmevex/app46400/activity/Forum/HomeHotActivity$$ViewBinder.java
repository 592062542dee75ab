/*
 * Finds the four views that HomeHotActivity marks with @Bind in source by id, casts each one to
 * its field's type and stores it in the target. unbind sets the same four fields back to null.
 */
package com.pelmevex.app46400.activity.Forum;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class HomeHotActivity$$ViewBinder<T extends HomeHotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // When an id is missing, findRequiredView fails with a message that names the field, so
        // the layout passed to setContentView must contain all four ids.
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    }
    @Override
    public void unbind(T target) {
        // Setting the fields to null lets the views be released along with the layout.
        target.swiperefreshlayout = null;
        target.recyclerView = null;
        target.rl_finish = null;
        target.toolbar = null;
    }
}
