/*
 * Fills the three view fields of a BaiduMapAdapter.BaiduMapViewHolder from an inflated row and
 * later clears them. bind looks up each id as a required view and casts it to the field's type, so
 * a layout without one of these ids fails at bind time. unbind nulls the same three fields so the
 * holder drops its view references.
 */
package com.pelmevex.app46400.activity.Chat.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class BaiduMapAdapter$BaiduMapViewHolder$$ViewBinder<T extends BaiduMapAdapter.BaiduMapViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.poi_info, "field 'location_name'");
    target.location_name = finder.castView(view, R.id.poi_info, "field 'location_name'");
    view = finder.findRequiredView(source, R.id.poi_location, "field 'location_detail'");
    target.location_detail = finder.castView(view, R.id.poi_location, "field 'location_detail'");
    view = finder.findRequiredView(source, R.id.ic_choose, "field 'ic_choose'");
    target.ic_choose = finder.castView(view, R.id.ic_choose, "field 'ic_choose'");
  }

  @Override public void unbind(T target) {
    target.location_name = null;
    target.location_detail = null;
    target.ic_choose = null;
  }
}
