/*
 * Binds the three drawer views of MainTabActivity. bind looks up each id as a required view, so a
 * layout without one of them fails with the quoted field name. It then casts each view to its
 * field's type. unbind sets the same three fields back to null.
 */
package com.pelmevex.app46400;

import android.view.View;

import butterknife.ButterKnife;

public class MainTabActivity$$ViewBinder<T extends MainTabActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drag_layout, "field 'drag_layout'");
    target.drag_layout = finder.castView(view, R.id.drag_layout, "field 'drag_layout'");
    view = finder.findRequiredView(source, R.id.sdv_side_icon, "field 'sdv_side_icon'");
    target.sdv_side_icon = finder.castView(view, R.id.sdv_side_icon, "field 'sdv_side_icon'");
    view = finder.findRequiredView(source, R.id.tv_side_name, "field 'tv_side_name'");
    target.tv_side_name = finder.castView(view, R.id.tv_side_name, "field 'tv_side_name'");
  }

  /**
   * This clears only what bind set, so the activity keeps no references to these views afterwards.
   */
  @Override public void unbind(T target) {
    target.drag_layout = null;
    target.sdv_side_icon = null;
    target.tv_side_name = null;
  }
}
