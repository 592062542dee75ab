/*
 * Attaches the five views that MessageAtActivity uses to its fields and detaches them again. bind
 * looks up each id in the source with findRequiredView, passing a description of the field for its
 * error text, then casts the view to the field's type. unbind sets the same five fields to null.
 * MessageAtActivity.init calls ButterKnife.bind(this) before it touches any of these fields.
 */
package com.pelmevex.app46400.activity.Chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class MessageAtActivity$$ViewBinder<T extends com.pelmevex.app46400.activity.Chat.MessageAtActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local View is reused, and each lookup is cast into its field before the next lookup
    // overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view = finder.findRequiredView(source, R.id.rl_clean, "field 'rl_clean'");
    target.rl_clean = finder.castView(view, R.id.rl_clean, "field 'rl_clean'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    // The layout id is tool_bar but the field is toolbar, so the description names the field,
    // because that is what a failed lookup reports.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
  }

  /**
   * Nulls exactly the fields that bind set, so the activity stops holding references to the views.
   */
  @Override
  public void unbind(T target) {
    target.rl_finish = null;
    target.rl_clean = null;
    target.recyclerView = null;
    target.swiperefreshlayout = null;
    target.toolbar = null;
  }
}
