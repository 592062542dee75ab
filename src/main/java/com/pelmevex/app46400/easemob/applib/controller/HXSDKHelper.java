/*
 * Global wrapper around EMChatManager. The constructor registers the instance that getInstance
 * returns. onInit creates the model and notifier, applies the saved speaker setting and logs out
 * any chat session, while login and logout forward to the SDK. onInit must run before getModel,
 * getNotifier or logout, because they use the fields it sets.
 */
package com.pelmevex.app46400.easemob.applib.controller;

import android.content.Context;

import com.easemob.chat.EMChatManager;
import com.pelmevex.app46400.easemob.EaseHXSDKModel;
import com.pelmevex.app46400.easemob.applib.model.HXNotifier;

/**
 * 聊天 SDK 的封装：应用启动时 onInit 一次，随 app 的登录登录聊天、随退出退出
 */
public abstract class HXSDKHelper {
    private static HXSDKHelper me;
    protected Context appContext;
    private EaseHXSDKModel hxModel;
    private HXNotifier notifier;

    public HXSDKHelper() {
        // Each construction replaces the global instance, so getInstance returns the most recently
        // built helper, and null before any helper is built.
        me = this;
    }

    public static HXSDKHelper getInstance() {
        return me;
    }

    public void onInit(Context context) {
        appContext = context;
        hxModel = createModel();
        notifier = new HXNotifier(context);
        EMChatManager.getInstance().getChatOptions().setUseSpeaker(hxModel.getSettingMsgSpeaker());
        // 刚启动时还没有人登录聊天
        EMChatManager.getInstance().logout();
    }

    protected abstract EaseHXSDKModel createModel();

    public EaseHXSDKModel getModel() {
        return hxModel;
    }

    public HXNotifier getNotifier() {
        return notifier;
    }

    /**
     * Reports whether the chat SDK has a current user. It does not consult the app's own login
     * state.
     */
    public boolean isLogined() {
        return EMChatManager.getInstance().getCurrentUser() != null;
    }

    /**
     * @param hxId 聊天账号，即用户的 uid；单聊会话的 id 是对方的 uid
     */
    public void login(String hxId) {
        EMChatManager.getInstance().login(hxId);
    }

    public void logout() {
        EMChatManager.getInstance().logout();
        notifier.reset();
    }
}
