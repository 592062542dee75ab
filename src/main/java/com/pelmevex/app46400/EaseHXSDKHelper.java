/*
 * Sets up the app's chat helper. getInstance casts the shared helper to this subclass. onInit runs
 * the base setup, then registers a CallReceiver for the chat SDK's incoming-call broadcast.
 * createModel builds the app's model from appContext.
 */
package com.pelmevex.app46400;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.easemob.chat.EMChatManager;
import com.pelmevex.app46400.easemob.EaseHXSDKModel;
import com.pelmevex.app46400.easemob.applib.controller.HXSDKHelper;
import com.pelmevex.app46400.easemob.receiver.CallReceiver;

/**
 * 本应用的聊天封装，由 MyApplication 创建
 */
public class EaseHXSDKHelper extends HXSDKHelper {

    /**
     * The cast throws ClassCastException if the stored helper instance is not an EaseHXSDKHelper.
     */
    public static EaseHXSDKHelper getInstance() {
        return (EaseHXSDKHelper) HXSDKHelper.getInstance();
    }

    /**
     * 来电由聊天 SDK 广播，交给 CallReceiver
     */
    @Override
    public void onInit(Context context) {
        super.onInit(context);
        CallReceiver receiver = new CallReceiver();
        // The filter matches only the incoming-call action that EMChatManager reports, so
        // CallReceiver gets no other broadcasts.
        IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getIncomingCallBroadcastAction());
        // 广播只来自应用内的聊天 SDK；Android 13 起要声明不对外
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        else context.registerReceiver(receiver, filter);
    }

    @Override
    protected EaseHXSDKModel createModel() {
        return new EaseHXSDKModel(appContext);
    }
}
