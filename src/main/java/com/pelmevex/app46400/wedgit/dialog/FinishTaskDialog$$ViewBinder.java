/*
 * Binds the five annotated view fields of FinishTaskDialog from a source and later clears them.
 * bind looks up each id with findRequiredView, which throws with the quoted field description if
 * the view is missing. It then casts each view to the field's declared type. unbind sets the same
 * five fields back to null, so the dialog no longer refers to those views.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class FinishTaskDialog$$ViewBinder<T extends FinishTaskDialog>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.imv_close, "field 'imvClose'");
    target.imvClose = finder.castView(view, R.id.imv_close, "field 'imvClose'");
    view = finder.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName'");
    target.tvTaskName = finder.castView(view, R.id.tv_task_name, "field 'tvTaskName'");
    view = finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = finder.castView(view, R.id.tv_success, "field 'tvSuccess'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom'");
    target.btnBottom = finder.castView(view, R.id.btn_bottom, "field 'btnBottom'");
  }
  
  /**
   * Must list every field that bind sets; a field left out here would keep its view reference
   * after unbinding.
   */
  public void unbind(T target)
  {
    target.imvClose = null;
    target.tvTaskName = null;
    target.tvSuccess = null;
    target.tvDes = null;
    target.btnBottom = null;
  }
}
