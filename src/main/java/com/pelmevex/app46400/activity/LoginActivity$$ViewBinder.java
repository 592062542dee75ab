/*
 * Looks up the four login views by id, stores them in LoginActivity's fields, and clears those
 * fields again on unbind.
 */
package com.pelmevex.app46400.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout, and the quoted text names the
    // field in that error. castView then checks the view's type against the field, so a layout
    // mismatch shows up here rather than as a null later.
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
  }

  /**
   * Only the four bound fields are cleared; after this they must not be used until bind runs
   * again.
   */
  @Override public void unbind(T target) {
    target.rl_finish = null;
    target.et_username = null;
    target.et_password = null;
    target.btn_login = null;
  }
}
