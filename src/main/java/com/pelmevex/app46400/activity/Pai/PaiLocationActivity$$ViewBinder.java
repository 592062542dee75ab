/*
 * Binds the location screen's back row, title and list to the activity's fields by view id, and
 * clears them again on unbind. Each lookup passes a field description that ButterKnife puts into
 * its error if the view is missing or has the wrong type.
 */
package com.pelmevex.app46400.activity.Pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiLocationActivity$$ViewBinder<T extends PaiLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.rl_finish = null;
    target.tv_title = null;
    target.recyclerView = null;
  }
}
