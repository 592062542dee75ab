/*
 * Connects PersonHomeActivity's view fields to the views of its inflated layout, and releases them
 * again. bind looks up each id in source through the finder, which fails with the quoted field
 * description when an id is absent, then casts the view to the field's type. unbind sets the same
 * eleven fields back to null, so the views are no longer held.
 */
package com.pelmevex.app46400.activity.My;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PersonHomeActivity$$ViewBinder<T extends PersonHomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ll_header, "field 'll_header'");
    target.ll_header = finder.castView(view, R.id.ll_header, "field 'll_header'");
    view = finder.findRequiredView(source, R.id.sdv_cover, "field 'sdv_cover'");
    target.sdv_cover = finder.castView(view, R.id.sdv_cover, "field 'sdv_cover'");
    view = finder.findRequiredView(source, R.id.sdv_avatar, "field 'sdv_avatar'");
    target.sdv_avatar = finder.castView(view, R.id.sdv_avatar, "field 'sdv_avatar'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tv_nickname'");
    target.tv_nickname = finder.castView(view, R.id.tv_nickname, "field 'tv_nickname'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tv_follow'");
    target.tv_follow = finder.castView(view, R.id.tv_follow, "field 'tv_follow'");
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'tv_chat'");
    target.tv_chat = finder.castView(view, R.id.tv_chat, "field 'tv_chat'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tv_tab_data, "field 'tv_tab_data'");
    target.tv_tab_data = finder.castView(view, R.id.tv_tab_data, "field 'tv_tab_data'");
    view = finder.findRequiredView(source, R.id.tv_tab_dynamic, "field 'tv_tab_dynamic'");
    target.tv_tab_dynamic = finder.castView(view, R.id.tv_tab_dynamic, "field 'tv_tab_dynamic'");
  }

  /**
   * Must clear every field that bind assigns; a field left out keeps its view reachable after
   * unbind.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.ll_header = null;
    target.sdv_cover = null;
    target.sdv_avatar = null;
    target.tv_nickname = null;
    target.tv_follow = null;
    target.tv_chat = null;
    target.tv_more = null;
    target.rl_finish = null;
    target.tv_tab_data = null;
    target.tv_tab_dynamic = null;
  }
}
