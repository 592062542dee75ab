/*
 * Binds and clears the three view fields of GoldLowDialog. bind resolves each id to a required
 * view, throwing with the quoted field description if one is missing, and casts it to the field's
 * type. unbind sets all three fields back to null.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class GoldLowDialog$$ViewBinder<T extends GoldLowDialog>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.btn_left, "field 'btn_left'");
    target.btn_left = finder.castView(view, R.id.btn_left, "field 'btn_left'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btn_right'");
    target.btn_right = finder.castView(view, R.id.btn_right, "field 'btn_right'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tv_des'");
    target.tv_des = finder.castView(view, R.id.tv_des, "field 'tv_des'");
  }
  
  public void unbind(T target)
  {
    target.btn_left = null;
    target.btn_right = null;
    target.tv_des = null;
  }
}
