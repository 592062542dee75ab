/*
 * Binds the six views that PaiRecommendFragment uses, from the header and ad pager down to the
 * refresh layout and the list. Each is a required view, so a layout missing any of them fails at
 * bind time.
 */
package com.pelmevex.app46400.fragment.pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiRecommendFragment$$ViewBinder<T extends PaiRecommendFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up first and then cast to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_header, "field 'll_header'");
    target.ll_header = finder.castView(view, R.id.ll_header, "field 'll_header'");
    view = finder.findRequiredView(source, R.id.vp_ad, "field 'vp_ad'");
    target.vp_ad = finder.castView(view, R.id.vp_ad, "field 'vp_ad'");
    view = finder.findRequiredView(source, R.id.tv_24h_active, "field 'tv_24h_active'");
    target.tv_24h_active = finder.castView(view, R.id.tv_24h_active, "field 'tv_24h_active'");
    view = finder.findRequiredView(source, R.id.tv_hot, "field 'tv_hot'");
    target.tv_hot = finder.castView(view, R.id.tv_hot, "field 'tv_hot'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Unbind nulls every field, which is why PaiRecommendFragment checks swiperefreshlayout and
    // recyclerView for null in callbacks that can arrive late.
    target.ll_header = null;
    target.vp_ad = null;
    target.tv_24h_active = null;
    target.tv_hot = null;
    target.swiperefreshlayout = null;
    target.recyclerView = null;
  }
}
