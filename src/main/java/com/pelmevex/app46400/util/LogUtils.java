/*
 * Thin wrappers over android.util.Log; prefixing "" turns a null message into "null", so a string
 * is always logged.
 */
package com.pelmevex.app46400.util;

import android.util.Log;

/**
 * 日志
 */
public class LogUtils {
    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }
}
