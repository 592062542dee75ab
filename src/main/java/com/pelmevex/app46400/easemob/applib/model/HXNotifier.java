/*
 * Clears chat notifications. reset cancels the notification with the fixed NOTIFY_ID, so a chat
 * notification must be posted under that id for reset to remove it.
 */
package com.pelmevex.app46400.easemob.applib.model;

import android.app.NotificationManager;
import android.content.Context;

/**
 * 聊天新消息的通知栏通知
 */
public class HXNotifier {
    public static final int NOTIFY_ID = 341;
    private NotificationManager notificationManager;

    public HXNotifier(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 清除通知栏里的聊天通知
     */
    public void reset() {
        notificationManager.cancel(NOTIFY_ID);
    }
}
