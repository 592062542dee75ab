/*
 * Binds the publish screen's send button, text box, photo strip and location label to the
 * activity's fields, and nulls them on unbind. A missing id or a view of the wrong type makes
 * binding fail with the quoted field name.
 */
package com.pelmevex.app46400.activity.Pai;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PaiPublishActivity$$ViewBinder<T extends PaiPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.ll_photos, "field 'll_photos'");
    target.ll_photos = finder.castView(view, R.id.ll_photos, "field 'll_photos'");
    view = finder.findRequiredView(source, R.id.tv_location, "field 'tv_location'");
    target.tv_location = finder.castView(view, R.id.tv_location, "field 'tv_location'");
  }

  @Override
  public void unbind(T target) {
    // After unbind all four fields are null, so no view code of the activity may run past that
    // point.
    target.tv_send = null;
    target.et_content = null;
    target.ll_photos = null;
    target.tv_location = null;
  }
}
