/*
 * Binds PostActivity's web view, reply bar, reply box, emoji pager and send button by id. It also
 * attaches one debouncing click listener to btn_send, rl_finish, tv_more and imv_emoji, which
 * forwards each click to target.onClick. unbind clears only the five fields; the click listeners
 * stay on the views.
 */
package com.pelmevex.app46400.activity.Forum;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelmevex.app46400.R;

public class PostActivity$$ViewBinder<T extends PostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.ll_reply, "field 'll_reply'");
    target.ll_reply = finder.castView(view, R.id.ll_reply, "field 'll_reply'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    view = finder.findRequiredView(source, R.id.vp_emoji, "field 'vp_emoji'");
    target.vp_emoji = finder.castView(view, R.id.vp_emoji, "field 'vp_emoji'");
    view = finder.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'onClick'");
    target.btn_send = finder.castView(view, R.id.btn_send, "field 'btn_send'");
    // One DebouncingOnClickListener is shared by all four views, and it drops a click that arrives
    // while an earlier click is still being debounced.
    DebouncingOnClickListener listener = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    // At this point view still holds btn_send, so the listener goes on the send button before view
    // is reused for the other ids.
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.rl_finish, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    view.setOnClickListener(listener);
    view = finder.findRequiredView(source, R.id.imv_emoji, "method 'onClick'");
    view.setOnClickListener(listener);
  }

  @Override
  public void unbind(T target) {
    target.webView = null;
    target.ll_reply = null;
    target.et_reply = null;
    target.vp_emoji = null;
    target.btn_send = null;
  }
}
