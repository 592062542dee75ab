package com.pelmevex.app46400.easemob;

import android.content.Context;

/**
 * 聊天的本地设置
 */
public class EaseHXSDKModel {
    protected Context context;

    public EaseHXSDKModel(Context context) {
        this.context = context;
    }
}
