/*
 * Fills the swipe-refresh layout, recycler view and toolbar fields of a PaiNewTopicFragment. bind
 * finds each id as a required view through the ButterKnife finder, casts it to the field type and
 * stores it on the target, and unbind sets all three fields back to null.
 */
package com.pelmevex.app46400.fragment.pai;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiNewTopicFragment$$ViewBinder<T extends PaiNewTopicFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The toolbar field comes from the pai_newtopic_toolbar id, so the description string names
    // the field rather than the id.
    view = finder.findRequiredView(source, R.id.pai_newtopic_toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.pai_newtopic_toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    target.swiperefreshlayout = null;
    target.recyclerView = null;
    target.toolbar = null;
  }
}
