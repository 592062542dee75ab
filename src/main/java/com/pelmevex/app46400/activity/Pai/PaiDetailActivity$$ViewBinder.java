/*
 * Binds the nine views PaiDetailActivity uses by id and casts each to its field type; unbind sets
 * them all to null again.
 */
package com.pelmevex.app46400.activity.Pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiDetailActivity$$ViewBinder<T extends PaiDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sdv_head, "field 'sdv_head'");
    target.sdv_head = finder.castView(view, R.id.sdv_head, "field 'sdv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.imv_zan, "field 'imv_zan'");
    target.imv_zan = finder.castView(view, R.id.imv_zan, "field 'imv_zan'");
    view = finder.findRequiredView(source, R.id.tv_zan_num, "field 'tv_zan_num'");
    target.tv_zan_num = finder.castView(view, R.id.tv_zan_num, "field 'tv_zan_num'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.tv_content, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.squareupfour, "field 'squareupfour'");
    target.squareupfour = finder.castView(view, R.id.squareupfour, "field 'squareupfour'");
    view = finder.findRequiredView(source, R.id.ll_replies, "field 'll_replies'");
    target.ll_replies = finder.castView(view, R.id.ll_replies, "field 'll_replies'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    view = finder.findRequiredView(source, R.id.vp_emoji, "field 'vp_emoji'");
    target.vp_emoji = finder.castView(view, R.id.vp_emoji, "field 'vp_emoji'");
  }

  @Override
  public void unbind(T target) {
    target.sdv_head = null;
    target.tv_name = null;
    target.imv_zan = null;
    target.tv_zan_num = null;
    target.tv_content = null;
    target.squareupfour = null;
    target.ll_replies = null;
    target.et_reply = null;
    target.vp_emoji = null;
  }
}
