/*
 * Connects a ForumPublishPhotoAdapter item holder to its layout through ButterKnife. bind finds
 * the item_image and icon_pic_del views in the source, casts them, and stores them in the holder's
 * image and icon_pic_del fields. findRequiredView fails when either id is missing from the layout.
 * unbind clears both references.
 */
package com.pelmevex.app46400.activity.Forum.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class ForumPublishPhotoAdapter$ItemViewHolder$$ViewBinder<T extends ForumPublishPhotoAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image, "field 'image'");
    target.image = finder.castView(view, R.id.item_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.icon_pic_del, "field 'icon_pic_del'");
    target.icon_pic_del = finder.castView(view, R.id.icon_pic_del, "field 'icon_pic_del'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
    target.icon_pic_del = null;
  }
}
