/*
 * Binds the five views PersonBgChangeActivity uses: the background pager, the close and confirm
 * areas, the page title and the toolbar. Each is looked up by id as a required view and cast to
 * the field's type. No click listeners are attached here; the activity sets its own. unbind nulls
 * all five fields.
 */
package com.pelmevex.app46400.activity.My;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class PersonBgChangeActivity$$ViewBinder<T extends PersonBgChangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.rl_change, "field 'rl_change'");
    target.rl_change = finder.castView(view, R.id.rl_change, "field 'rl_change'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
  }

  /**
   * After unbind these fields are null, so any later use of them in the activity throws
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.rl_finish = null;
    target.rl_change = null;
    target.tv_title = null;
    target.toolbar = null;
  }
}
