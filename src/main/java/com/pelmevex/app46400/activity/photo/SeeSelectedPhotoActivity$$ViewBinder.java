/*
 * Assigns SeeSelectedPhotoActivity's rl_finish, tv_title, tv_delete and vp_photo fields by id, and
 * unbind sets them back to null. No listeners are set here; the activity attaches them in init.
 */
package com.pelmevex.app46400.activity.photo;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class SeeSelectedPhotoActivity$$ViewBinder<T extends SeeSelectedPhotoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name if the layout lacks that id; castView then
        // casts to the field's declared type.
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
        target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
        view = finder.findRequiredView(source, R.id.vp_photo, "field 'vp_photo'");
        target.vp_photo = finder.castView(view, R.id.vp_photo, "field 'vp_photo'");
    }

    @Override
    public void unbind(T target) {
        target.rl_finish = null;
        target.tv_title = null;
        target.tv_delete = null;
        target.vp_photo = null;
    }
}
