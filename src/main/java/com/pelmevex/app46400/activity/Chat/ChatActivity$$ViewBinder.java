/*
 * Binds ChatActivity's seven @Bind fields. bind looks up each id in source as a required view,
 * failing with the quoted field name if the layout lacks it, then casts the view to the field's
 * type. unbind sets the same fields back to null so the target no longer holds the views. Adding
 * or removing a @Bind field in ChatActivity needs matching lines in both methods.
 */
package com.pelmevex.app46400.activity.Chat;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each cast uses the same id and description as its
    // lookup, so an error names the field.
    View view;
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_menu, "field 'tv_menu'");
    target.tv_menu = finder.castView(view, R.id.tv_menu, "field 'tv_menu'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    view = finder.findRequiredView(source, R.id.lv_message, "field 'lv_message'");
    target.lv_message = finder.castView(view, R.id.lv_message, "field 'lv_message'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
  }

  /**
   * Clears exactly the fields bind set, in the same order; nothing else on the target is touched.
   */
  @Override public void unbind(T target) {
    target.rl_finish = null;
    target.tv_title = null;
    target.tv_menu = null;
    target.tv_detail = null;
    target.lv_message = null;
    target.et_content = null;
    target.btn_send = null;
  }
}
