/*
 * Reads and writes flags in the private "config" preferences file through one eagerly created
 * instance.
 */
package com.pelmevex.app46400.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelmevex.app46400.MyApplication;

/**
 * 本地配置
 */
public class SharedPreferencesUtil {
    private static final String NEW_GIFT_SHOW = "new_gift_show";
    private static final SharedPreferencesUtil instance = new SharedPreferencesUtil();

    public static SharedPreferencesUtil getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        // Fetched from MyApplication on every call, so the application instance must exist before
        // first use.
        return MyApplication.getInstance().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    /**
     * 新手礼包是否还要弹出，第一次为 true
     */
    public boolean getNewGiftShow() {
        return preferences().getBoolean(NEW_GIFT_SHOW, true);
    }

    public void setNewGiftShow(boolean show) {
        // apply() updates memory at once and writes to disk in the background.
        preferences().edit().putBoolean(NEW_GIFT_SHOW, show).apply();
    }
}
