/*
 * Connects the hint dialog's title, content and two button fields to views in its inflated view.
 * bind finds each required id in the source and casts it into the field, and unbind sets all four
 * fields back to null. UmengDialog calls bind from its constructor and unbind when the dialog
 * detaches.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class UmengDialog$$ViewBinder<T extends UmengDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView report the quoted field description, so the hint layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
    target.dialog_title = finder.castView(view, R.id.dialog_title, "field 'dialog_title'");
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'dialog_content'");
    target.dialog_content = finder.castView(view, R.id.dialog_content, "field 'dialog_content'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view = finder.findRequiredView(source, R.id.btn_sure, "field 'btnSure'");
    target.btnSure = finder.castView(view, R.id.btn_sure, "field 'btnSure'");
  }

  @Override
  public void unbind(T target) {
    target.dialog_title = null;
    target.dialog_content = null;
    target.btnCancel = null;
    target.btnSure = null;
  }
}
