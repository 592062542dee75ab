/*
 * Binds the weekly/monthly hot screen's back button, week and month labels, swipe-refresh layout
 * and list to the activity's fields, and clears them on unbind. btn_back is stored as the plain
 * View that was found, with no cast. Every other field goes through castView, which fails with the
 * quoted field name if the view's type does not match.
 */
package com.pelmevex.app46400.activity.Pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class Pai_WeekorMonthHotActivity$$ViewBinder<T extends Pai_WeekorMonthHotActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    target.btn_back = view;
    view = finder.findRequiredView(source, R.id.tv_week, "field 'tv_week'");
    target.tv_week = finder.castView(view, R.id.tv_week, "field 'tv_week'");
    view = finder.findRequiredView(source, R.id.tv_month, "field 'tv_month'");
    target.tv_month = finder.castView(view, R.id.tv_month, "field 'tv_month'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.btn_back = null;
    target.tv_week = null;
    target.tv_month = null;
    target.swiperefreshlayout = null;
    target.recyclerView = null;
  }
}
