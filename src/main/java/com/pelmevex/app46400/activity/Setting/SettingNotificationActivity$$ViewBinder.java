/*
 * Binds the views of the notification settings screen onto the fields of a
 * SettingNotificationActivity. bind looks up four views by id in the source and casts each to its
 * field type, and findRequiredView throws, naming the field, when an id is absent. unbind sets the
 * same four fields back to null.
 */
package com.pelmevex.app46400.activity.Setting;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.wedgit.ToggleButton;

public class SettingNotificationActivity$$ViewBinder<T extends SettingNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.setting_umeng_push_sock_togglebutton, "field 'btn_umeng_sock'");
    target.btn_umeng_sock = finder.castView(view, R.id.setting_umeng_push_sock_togglebutton, "field 'btn_umeng_sock'");
    view = finder.findRequiredView(source, R.id.setting_umeng_sound_togglebutton, "field 'btn_umeng_sound'");
    target.btn_umeng_sound = finder.castView(view, R.id.setting_umeng_sound_togglebutton, "field 'btn_umeng_sound'");
  }

  @Override public void unbind(T target) {
    target.rl_finish = null;
    target.toolbar = null;
    target.btn_umeng_sock = null;
    target.btn_umeng_sound = null;
  }
}
