/*
 * Looks up each view that ForumListActivity binds, by its id in the given source, and stores it in
 * the matching field, cast to that field's type. unbind later clears the same five fields.
 * findRequiredView fails on a missing id, and the quoted text names the field, so
 * activity_forum_48hot must hold all five ids.
 */
package com.pelmevex.app46400.activity.Forum;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class ForumListActivity$$ViewBinder<T extends ForumListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local `view` is reused for every lookup, and each castView call converts the
        // found view to the declared type of the field it fills.
        View view;
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.imv_publish, "field 'imv_publish'");
        target.imv_publish = finder.castView(view, R.id.imv_publish, "field 'imv_publish'");
        view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null means the activity keeps no views once it is unbound;
        // a new field bound in bind needs a matching line here.
        target.rl_finish = null;
        target.tv_title = null;
        target.imv_publish = null;
        target.swiperefreshlayout = null;
        target.recyclerView = null;
    }
}
