/*
 * Binds PaiTopicFragment's viewpager field to R.id.viewpager, failing at bind time if the layout
 * lacks that view.
 */
package com.pelmevex.app46400.fragment.pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiTopicFragment$$ViewBinder<T extends PaiTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops the view reference so the torn-down view is not kept.
    target.viewpager = null;
  }
}
