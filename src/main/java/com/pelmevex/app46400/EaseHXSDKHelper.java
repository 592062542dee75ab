package com.pelmevex.app46400;

import com.pelmevex.app46400.easemob.EaseHXSDKModel;
import com.pelmevex.app46400.easemob.applib.controller.HXSDKHelper;

/**
 * 本应用的聊天封装，由 MyApplication 创建
 */
public class EaseHXSDKHelper extends HXSDKHelper {

    public static EaseHXSDKHelper getInstance() {
        return (EaseHXSDKHelper) HXSDKHelper.getInstance();
    }

    @Override
    protected EaseHXSDKModel createModel() {
        return new EaseHXSDKModel(appContext);
    }
}
