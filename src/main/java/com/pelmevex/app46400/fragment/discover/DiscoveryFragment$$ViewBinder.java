/*
 * Binds and releases the view fields of DiscoveryFragment. bind looks up each of the five views by
 * id in source, casts it to the field's declared type and stores it on the target, so the fragment
 * can use its fields only after bind has run. unbind sets the same five fields back to null so the
 * fragment no longer holds those views.
 */
package com.pelmevex.app46400.fragment.discover;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error that findRequiredView raises when the id is not
    // in the layout.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.scan_btn, "field 'btn_scan'");
    target.btn_scan = finder.castView(view, R.id.scan_btn, "field 'btn_scan'");
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'sdv_icon'");
    target.sdv_icon = finder.castView(view, R.id.sdv_icon, "field 'sdv_icon'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.tool_bar = finder.castView(view, R.id.tool_bar, "field 'tool_bar'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.btn_scan = null;
    target.sdv_icon = null;
    target.tool_bar = null;
  }
}
