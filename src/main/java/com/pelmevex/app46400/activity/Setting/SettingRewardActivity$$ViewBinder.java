/*
 * Binds the views of the reward settings screen onto the fields of a SettingRewardActivity: the
 * back row, the title text, the right-hand save row, its label, and the text box for the reward
 * title. Each is found by id in the source and cast to its field type, and a missing id throws
 * naming the field. unbind sets all five fields to null.
 */
package com.pelmevex.app46400.activity.Setting;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class SettingRewardActivity$$ViewBinder<T extends SettingRewardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    target.tv_toolbar_title = finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'");
    view = finder.findRequiredView(source, R.id.tv_right_title, "field 'tv_right_title'");
    target.tv_right_title = finder.castView(view, R.id.tv_right_title, "field 'tv_right_title'");
    view = finder.findRequiredView(source, R.id.reward_content, "field 'reward_content'");
    target.reward_content = finder.castView(view, R.id.reward_content, "field 'reward_content'");
  }

  @Override public void unbind(T target) {
    target.rl_finish = null;
    target.tv_toolbar_title = null;
    target.rl_right = null;
    target.tv_right_title = null;
    target.reward_content = null;
  }
}
