/*
 * Connects the seven view fields of a HomeFragment to views looked up by resource ID in a source,
 * and clears them again. bind asks the ButterKnife Finder for each ID as a required view and casts
 * it to the field's declared type; unbind nulls the same fields, so the fragment's null checks on
 * those views take their early-return paths after teardown.
 */
package com.pelmevex.app46400.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error findRequiredView raises when the ID is
    // absent from the source.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'tool_bar'");
    target.tool_bar = finder.castView(view, R.id.tool_bar, "field 'tool_bar'");
    view = finder.findRequiredView(source, R.id.sdv_icon, "field 'sdv_icon'");
    target.sdv_icon = finder.castView(view, R.id.sdv_icon, "field 'sdv_icon'");
    view = finder.findRequiredView(source, R.id.imv_search, "field 'imv_search'");
    target.imv_search = finder.castView(view, R.id.imv_search, "field 'imv_search'");
    view = finder.findRequiredView(source, R.id.tv_hometitle, "field 'tv_hometitle'");
    target.tv_hometitle = finder.castView(view, R.id.tv_hometitle, "field 'tv_hometitle'");
    view = finder.findRequiredView(source, R.id.imv_title, "field 'imv_title'");
    target.imv_title = finder.castView(view, R.id.imv_title, "field 'imv_title'");
    // The field name swipeRefreshLayout differs from its ID swiperefreshlayout, so both are
    // spelled out separately here.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.home_recyclerview, "field 'home_recyclerview'");
    target.home_recyclerview = finder.castView(view, R.id.home_recyclerview, "field 'home_recyclerview'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind filled them.
    target.tool_bar = null;
    target.sdv_icon = null;
    target.imv_search = null;
    target.tv_hometitle = null;
    target.imv_title = null;
    target.swipeRefreshLayout = null;
    target.home_recyclerview = null;
  }
}
