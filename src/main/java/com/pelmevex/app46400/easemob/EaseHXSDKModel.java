/*
 * Stores chat preferences in the private easemob SharedPreferences file, which is opened on each
 * access. The speaker setting reads as true until it is first saved, and it is written
 * asynchronously with apply.
 */
package com.pelmevex.app46400.easemob;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天的本地设置
 */
public class EaseHXSDKModel {
    protected Context context;

    public EaseHXSDKModel(Context context) {
        this.context = context;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences("easemob", Context.MODE_PRIVATE);
    }

    /**
     * 语音消息是否用扬声器播放，默认是
     */
    public boolean getSettingMsgSpeaker() {
        return preferences().getBoolean("msg_speaker", true);
    }

    public void setSettingMsgSpeaker(boolean speaker) {
        preferences().edit().putBoolean("msg_speaker", speaker).apply();
    }
}
