/*
 * Binds a blacklist row's avatar image, nickname text and remove button to ItemViewHolder's
 * fields, each looked up by id as a required view and cast to its type; unbind nulls the same
 * three. BlackListAdapter fills them and attaches the remove click in onBindViewHolder.
 */
package com.pelmevex.app46400.activity.My.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BlackListAdapter$ItemViewHolder$$ViewBinder<T extends BlackListAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.tx_nickname, "field 'txNickname'");
    target.txNickname = finder.castView(view, R.id.tx_nickname, "field 'txNickname'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'btnRemove'");
    target.btnRemove = finder.castView(view, R.id.btn_remove, "field 'btnRemove'");
  }

  @Override public void unbind(T target) {
    target.head = null;
    target.txNickname = null;
    target.btnRemove = null;
  }
}
