/*
 * Binds the views of the chat settings screen onto the fields of a SettingEMChatActivity and
 * releases them again. bind looks up each view by id in the source and casts it to its field's
 * type; unbind clears the same four fields.
 */
package com.pelmevex.app46400.activity.Setting;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.wedgit.ToggleButton;

public class SettingEMChatActivity$$ViewBinder<T extends SettingEMChatActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is missing from the layout, using the quoted text to
   * name the field. So a layout lacking any of these four ids fails here, not later on a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.setting_easemob_msg_speaker_togglebutton, "field 'setting_easemob_msg_speaker_togglebutton'");
    target.setting_easemob_msg_speaker_togglebutton = finder.castView(view, R.id.setting_easemob_msg_speaker_togglebutton, "field 'setting_easemob_msg_speaker_togglebutton'");
    view = finder.findRequiredView(source, R.id.recyclerView_emchat, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView_emchat, "field 'recyclerView'");
  }

  /**
   * Clearing the fields lets the activity stop holding its view tree after it is torn down; it
   * runs from ButterKnife.unbind in onDestroy.
   */
  @Override public void unbind(T target) {
    target.rl_finish = null;
    target.toolbar = null;
    target.setting_easemob_msg_speaker_togglebutton = null;
    target.recyclerView = null;
  }
}
