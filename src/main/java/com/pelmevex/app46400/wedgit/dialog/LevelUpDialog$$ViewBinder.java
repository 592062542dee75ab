/*
 * Binds the five view fields of LevelUpDialog (the level, nickname and rank texts and the two
 * buttons) and later clears them. bind finds each id as a required view, throwing with the quoted
 * field description when the view is absent, then casts it to the field's declared type. unbind
 * sets the same five fields back to null.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class LevelUpDialog$$ViewBinder<T extends LevelUpDialog>
  implements ButterKnife.ViewBinder<T>
{
  public void bind(ButterKnife.Finder finder, T target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_level, "field 'tvLevel'");
    target.tvLevel = finder.castView(view, R.id.tv_level, "field 'tvLevel'");
    view = finder.findRequiredView(source, R.id.tv_level_nickname, "field 'tvLevelNickname'");
    target.tvLevelNickname = finder.castView(view, R.id.tv_level_nickname, "field 'tvLevelNickname'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'tvRank'");
    target.tvRank = finder.castView(view, R.id.tv_rank, "field 'tvRank'");
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.btn_right, "field 'btnRight'");
    target.btnRight = finder.castView(view, R.id.btn_right, "field 'btnRight'");
  }
  
  /**
   * Must clear every field that bind sets, so that no view stays referenced after unbinding.
   */
  public void unbind(T target)
  {
    target.tvLevel = null;
    target.tvLevelNickname = null;
    target.tvRank = null;
    target.btnLeft = null;
    target.btnRight = null;
  }
}
