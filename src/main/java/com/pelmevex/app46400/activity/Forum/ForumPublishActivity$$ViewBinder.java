/*
 * Binds ForumPublishActivity's seven views by id from the source, and unbind sets each one back to
 * null. A missing id makes findRequiredView fail, naming the field in the quoted text.
 */
package com.pelmevex.app46400.activity.Forum;

import android.view.View;

import butterknife.ButterKnife;

import com.pelmevex.app46400.R;

public class ForumPublishActivity$$ViewBinder<T extends ForumPublishActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rl_finish, "field 'rl_finish'");
        target.rl_finish = finder.castView(view, R.id.rl_finish, "field 'rl_finish'");
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
        target.tv_send = finder.castView(view, R.id.tv_send, "field 'tv_send'");
        view = finder.findRequiredView(source, R.id.et_subject, "field 'et_subject'");
        target.et_subject = finder.castView(view, R.id.et_subject, "field 'et_subject'");
        // The field et_content is filled from the id et_reply, so the content box in
        // activity_forum_publish must carry that id.
        view = finder.findRequiredView(source, R.id.et_reply, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_reply, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.imv_emoji, "field 'imv_emoji'");
        target.imv_emoji = finder.castView(view, R.id.imv_emoji, "field 'imv_emoji'");
        view = finder.findRequiredView(source, R.id.vp_emoji, "field 'vp_emoji'");
        target.vp_emoji = finder.castView(view, R.id.vp_emoji, "field 'vp_emoji'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.rl_finish = null;
        target.tv_send = null;
        target.et_subject = null;
        target.et_content = null;
        target.imv_emoji = null;
        target.vp_emoji = null;
        target.recyclerView = null;
    }
}
