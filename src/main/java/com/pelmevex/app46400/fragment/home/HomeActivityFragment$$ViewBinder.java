/*
 * Binds HomeActivityFragment's list, refresh layout and back button from source by id, and fails
 * if any of them is missing. btn_back is stored as a plain View, so it needs no cast. unbind
 * clears the three fields.
 */
package com.pelmevex.app46400.fragment.home;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class HomeActivityFragment$$ViewBinder<T extends HomeActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btn_back'");
    // btn_back is declared as a plain View, so the found view is assigned without a cast.
    target.btn_back = view;
  }

  /**
   * Sets the fields to null, so they read null after unbind.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.btn_back = null;
  }
}
