/*
 * Wires the chat-detail screen's views into the fields of a ChatDetailActivity instance and clears
 * them again. bind looks up each view in the given source by its resource id and stores it in the
 * matching field, and unbind nulls those same ten fields.
 */
package com.pelmevex.app46400.activity.Chat;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

/**
 * The bound type T may be ChatDetailActivity or any subclass, and each field is written directly,
 * so the fields must not be private.
 */
public class ChatDetailActivity$$ViewBinder<T extends com.pelmevex.app46400.activity.Chat.ChatDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the id is absent from the
        // source, so a layout missing any of these views stops binding at that point.
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        // castView converts the found View to the declared type of the target field; a layout view
        // of a different class fails here rather than later.
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.tv_chatdetail_title, "field 'tv_chatdetail_title'");
        target.tv_chatdetail_title = finder.castView(view, R.id.tv_chatdetail_title, "field 'tv_chatdetail_title'");
        view = finder.findRequiredView(source, R.id.civ_headimg, "field 'civ_headimg'");
        target.civ_headimg = finder.castView(view, R.id.civ_headimg, "field 'civ_headimg'");
        view = finder.findRequiredView(source, R.id.rel_home, "field 'rel_home'");
        target.rel_home = finder.castView(view, R.id.rel_home, "field 'rel_home'");
        view = finder.findRequiredView(source, R.id.rel_jubao, "field 'rel_jubao'");
        target.rel_jubao = finder.castView(view, R.id.rel_jubao, "field 'rel_jubao'");
        view = finder.findRequiredView(source, R.id.rel_black, "field 'rel_black'");
        target.rel_black = finder.castView(view, R.id.rel_black, "field 'rel_black'");
        view = finder.findRequiredView(source, R.id.rel_clear, "field 'rel_clear'");
        target.rel_clear = finder.castView(view, R.id.rel_clear, "field 'rel_clear'");
        view = finder.findRequiredView(source, R.id.imv_open, "field 'imv_open'");
        target.imv_open = finder.castView(view, R.id.imv_open, "field 'imv_open'");
        view = finder.findRequiredView(source, R.id.imv_close, "field 'imv_close'");
        target.imv_close = finder.castView(view, R.id.imv_close, "field 'imv_close'");
        view = finder.findRequiredView(source, R.id.ll_chatdetail, "field 'll_chatdetail'");
        // ll_chatdetail is declared as a plain View, so the found view is stored without a cast.
        target.ll_chatdetail = view;
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released once the target is unbound.
        target.rl_finish = null;
        target.tv_chatdetail_title = null;
        target.civ_headimg = null;
        target.rel_home = null;
        target.rel_jubao = null;
        target.rel_black = null;
        target.rel_clear = null;
        target.imv_open = null;
        target.imv_close = null;
        target.ll_chatdetail = null;
    }
}
