/*
 * Connects ReportActivity's toolbar (id tool_bar), reason field and finish button to its fields.
 * It also routes clicks on rl_finish and rl_commit to target.onClick. Both click listeners are
 * ButterKnife debouncing listeners, which drop a click that comes right after one they have just
 * handled. unbind nulls only the three fields; the click listeners stay on the views.
 */
package com.pelmevex.app46400.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app46400.R;

public class ReportActivity$$ViewBinder<T extends ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.tool_bar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.edit_report_reason, "field 'edit_reportReason'");
    target.edit_reportReason = finder.castView(view, R.id.edit_report_reason, "field 'edit_reportReason'");
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_commit must exist in the layout but is never stored in a field; only its click listener
    // is attached.
    view = finder.findRequiredView(source, R.id.rl_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.edit_reportReason = null;
    target.rl_finish = null;
  }
}
