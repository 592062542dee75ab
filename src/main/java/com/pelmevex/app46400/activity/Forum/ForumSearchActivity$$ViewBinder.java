/*
 * Binds ForumSearchActivity's back button, keyword box, search button and result list by id from
 * the source, and unbind clears those fields. findRequiredView fails, naming the field, if
 * activity_forum_search lacks one of the ids.
 */
package com.pelmevex.app46400.activity.Forum;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class ForumSearchActivity$$ViewBinder<T extends ForumSearchActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
        target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tv_search'");
        target.tv_search = finder.castView(view, R.id.tv_search, "field 'tv_search'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.rl_finish = null;
        target.et_keyword = null;
        target.tv_search = null;
        target.recyclerView = null;
    }
}
