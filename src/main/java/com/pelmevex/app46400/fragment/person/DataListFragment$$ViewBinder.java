/*
 * Binds the layout view with id listView into DataListFragment's mListView field, fails with an
 * error naming that field if the view is absent, and clears the field on unbind.
 */
package com.pelmevex.app46400.fragment.person;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class DataListFragment$$ViewBinder<T extends DataListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listView, "field 'mListView'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
  }
}
