/*
 * Binds PaiActiveActivity's back button, two tabs and pager by id, and nulls them in unbind.
 */
package com.pelmevex.app46400.activity.Pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiActiveActivity$$ViewBinder<T extends PaiActiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    // btn_back is declared as a plain View, so the found view is assigned without castView.
    target.btn_back = view;
    view = finder.findRequiredView(source, R.id.tab_24h, "field 'tab_24h'");
    target.tab_24h = finder.castView(view, R.id.tab_24h, "field 'tab_24h'");
    view = finder.findRequiredView(source, R.id.tab_total, "field 'tab_total'");
    target.tab_total = finder.castView(view, R.id.tab_total, "field 'tab_total'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same four fields bind sets, so the activity stops holding its views.
    target.btn_back = null;
    target.tab_24h = null;
    target.tab_total = null;
    target.viewpager = null;
  }
}
