/*
 * Binds ForumAllActivity's back button and its two RecyclerViews by id, failing with the field
 * name if one is missing. unbind nulls the same three fields. bind must run after setContentView,
 * as ForumAllActivity does, or the lookups fail.
 */
package com.pelmevex.app46400.activity.Forum;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class ForumAllActivity$$ViewBinder<T extends ForumAllActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.rv_parent, "field 'rv_parent'");
        target.rv_parent = finder.castView(view, R.id.rv_parent, "field 'rv_parent'");
        view = finder.findRequiredView(source, R.id.rv_child, "field 'rv_child'");
        target.rv_child = finder.castView(view, R.id.rv_child, "field 'rv_child'");
    }

    @Override
    public void unbind(T target) {
        target.rl_finish = null;
        target.rv_parent = null;
        target.rv_child = null;
    }
}
