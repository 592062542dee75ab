/*
 * Connects NewGiftDialog's four view fields to the inflated layout. bind looks up each id as a
 * required view and casts it to the field's type. unbind clears the same fields so the dialog
 * holds no views afterwards.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class NewGiftDialog$$ViewBinder<T extends NewGiftDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the message raised when the id is missing or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.imv_close, "field 'imvClose'");
    target.imvClose = finder.castView(view, R.id.imv_close, "field 'imvClose'");
    view = finder.findRequiredView(source, R.id.tv_gold, "field 'tvGold'");
    target.tvGold = finder.castView(view, R.id.tv_gold, "field 'tvGold'");
    view = finder.findRequiredView(source, R.id.tv_get_des, "field 'tvGetDes'");
    target.tvGetDes = finder.castView(view, R.id.tv_get_des, "field 'tvGetDes'");
    view = finder.findRequiredView(source, R.id.btn_get, "field 'btnGet'");
    target.btnGet = finder.castView(view, R.id.btn_get, "field 'btnGet'");
  }

  @Override public void unbind(T target) {
    target.imvClose = null;
    target.tvGold = null;
    target.tvGetDes = null;
    target.btnGet = null;
  }
}
