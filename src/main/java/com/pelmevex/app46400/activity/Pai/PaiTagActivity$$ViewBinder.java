/*
 * Binds the topic screen's cover image, topic name, the two tab labels and the ViewPager to the
 * activity's fields, and nulls all five on unbind. Every lookup is required: a missing id or a
 * view of the wrong type fails binding with the field named in the message.
 */
package com.pelmevex.app46400.activity.Pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiTagActivity$$ViewBinder<T extends PaiTagActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_cover, "field 'sdv_cover'");
    target.sdv_cover = finder.castView(view, R.id.sdv_cover, "field 'sdv_cover'");
    view = finder.findRequiredView(source, R.id.tv_tag_name, "field 'tv_tag_name'");
    target.tv_tag_name = finder.castView(view, R.id.tv_tag_name, "field 'tv_tag_name'");
    view = finder.findRequiredView(source, R.id.tab_new, "field 'tab_new'");
    target.tab_new = finder.castView(view, R.id.tab_new, "field 'tab_new'");
    view = finder.findRequiredView(source, R.id.tab_hot, "field 'tab_hot'");
    target.tab_hot = finder.castView(view, R.id.tab_hot, "field 'tab_hot'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    // These are cleared in the same set that bind filled, so no stale view references remain in
    // the activity after unbind.
    target.sdv_cover = null;
    target.tv_tag_name = null;
    target.tab_new = null;
    target.tab_hot = null;
    target.viewpager = null;
  }
}
