/*
 * Fills the swipe-refresh layout and recycler view fields of a Pai24hActiveFragment from a view
 * source. bind looks up each id as a required view through the ButterKnife finder, casts it to the
 * field's type and assigns it, and unbind clears both fields.
 */
package com.pelmevex.app46400.fragment.pai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class Pai24hActiveFragment$$ViewBinder<T extends Pai24hActiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.swiperefreshlayout = null;
    target.recyclerView = null;
  }
}
