package com.pelmevex.app46400.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class FinishTaskDialog$$ViewBinder<T extends FinishTaskDialog>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    // findRequiredView throws if an id is absent from the inflated layout, so every bound view
    // must exist there.
    View view = (View)finder.findRequiredView(source, R.id.imv_close, "field 'imvClose'");
    target.imvClose = ((ImageView)finder.castView(view, R.id.imv_close, "field 'imvClose'"));
    view = (View)finder.findRequiredView(source, R.id.tv_task_name, "field 'tvTaskName'");
    target.tvTaskName = ((TextView)finder.castView(view, R.id.tv_task_name, "field 'tvTaskName'"));
    view = (View)finder.findRequiredView(source, R.id.tv_success, "field 'tvSuccess'");
    target.tvSuccess = ((TextView)finder.castView(view, R.id.tv_success, "field 'tvSuccess'"));
    view = (View)finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = ((TextView)finder.castView(view, R.id.tv_des, "field 'tvDes'"));
    view = (View)finder.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom'");
    target.btnBottom = ((Button)finder.castView(view, R.id.btn_bottom, "field 'btnBottom'"));
  }
  
  /**
   * Clears every bound field. Any setter called on the dialog afterwards throws
   * NullPointerException.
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
