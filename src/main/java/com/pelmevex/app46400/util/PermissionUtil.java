/*
 * Checks the camera permission and, if it is missing, asks for it through the given fragment.
 */
package com.pelmevex.app46400.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限
 */
public class PermissionUtil {

    /**
     * 已有相机权限返回 true；没有时由 fragment 申请（请求码 125，结果回到它的
     * onRequestPermissionsResult），返回 false
     */
    public static boolean checkCameraPermissionFragment(Context context, Fragment fragment) {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The request is asynchronous: false only means the dialog was started, and the caller
        // continues in onRequestPermissionsResult when code 125 is granted.
        fragment.requestPermissions(new String[]{Manifest.permission.CAMERA}, 125);
        return false;
    }
}
