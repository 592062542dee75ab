/*
 * Connects the reward list dialog's five view fields to views in its inflated layout. bind looks
 * up each required view by its resource id in the source and casts it into the matching field on
 * the target. unbind sets the same five fields back to null, so the target no longer holds the
 * views. bind has to run before any of these fields is read.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class RewardListDialog$$ViewBinder<T extends RewardListDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView reports the quoted field description when the id is absent from the source,
    // so each of these ids must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.imv_close, "field 'imvClose'");
    target.imvClose = finder.castView(view, R.id.imv_close, "field 'imvClose'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'llHeader'");
    target.llHeader = finder.castView(view, R.id.ll_header, "field 'llHeader'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitle = null;
    target.imvClose = null;
    target.llHeader = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
