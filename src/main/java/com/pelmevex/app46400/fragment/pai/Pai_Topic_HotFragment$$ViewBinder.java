/*
 * Looks up the required view with id recyclerView in source, where findRequiredView throws if it
 * is absent, and casts it into the fragment's field; unbind sets the field back to null, which the
 * fragment's null checks treat as no list.
 */
package com.pelmevex.app46400.fragment.pai;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class Pai_Topic_HotFragment$$ViewBinder<T extends Pai_Topic_HotFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
