/*
 * Holds process-wide state: a static instance and event bus, the signed-in user from the
 * ActiveAndroid table, the cached gold level and contacts, and notification settings. onCreate
 * must run before any getInstance or getBus call, since it is the only place those static fields
 * are set. It also starts Fresco, the database and the chat helper, and logs the chat helper in
 * when a saved user exists. login and logout replace the user and post LoginEvent or LoginOutEvent
 * so open screens can react.
 */
package com.pelmevex.app46400;

import android.app.Application;
import android.content.SharedPreferences;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Select;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.pelmevex.app46400.entity.UserDataEntity;
import com.pelmevex.app46400.entity.chat.ResultContactsEntity;
import com.pelmevex.app46400.entity.gold.GoldLevelEntity;
import com.pelmevex.app46400.event.LoginEvent;
import com.pelmevex.app46400.event.LoginOutEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 应用入口：图片库、数据库、事件总线与登录状态
 */
public class MyApplication extends Application {
    private static MyApplication instance;
    private static EventBus bus;
    /**
     * 选中的图片路径
     */
    private static List<String> mSeletedImg = new ArrayList<>();
    private UserDataEntity userDataEntity;
    private GoldLevelEntity.DataEntity goldLevelEntity;
    /**
     * 联系人列表，打开联系人页时先用它
     */
    private ResultContactsEntity.ContactsDataEntity contactsDataEntity;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        bus = new EventBus();
        mSeletedImg = new ArrayList<>();
        // BUFFER_MEMORY and the Java transcoder need no native code, so the same start-up runs on a device and in Robolectric.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER).build());
        ActiveAndroid.initialize(this);
        // The database is initialized just before this. executeSingle gives the first stored user
        // or null, so a stored row means signed in at start-up. login saves that row and logout
        // deletes it.
        userDataEntity = new Select().from(UserDataEntity.class).executeSingle();
        // The helper's init runs before the chat login on the next line, which uses it.
        new EaseHXSDKHelper().onInit(this);
        if (userDataEntity != null) EaseHXSDKHelper.getInstance().login("" + userDataEntity.getUid());
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static EventBus getBus() {
        return bus;
    }

    public static List<String> getmSeletedImg() {
        return mSeletedImg;
    }

    public boolean isLogin() {
        return userDataEntity != null;
    }

    public UserDataEntity getUserDataEntity() {
        return userDataEntity;
    }

    public int getUid() {
        // Signed out returns 0 instead of dereferencing the null user.
        return isLogin() ? userDataEntity.getUid() : 0;
    }

    public GoldLevelEntity.DataEntity getGoldLevelEntity() {
        return goldLevelEntity;
    }

    public void setGoldLevelEntity(GoldLevelEntity.DataEntity goldLevelEntity) {
        this.goldLevelEntity = goldLevelEntity;
    }

    public ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
        return contactsDataEntity;
    }

    public void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity contactsDataEntity) {
        this.contactsDataEntity = contactsDataEntity;
    }

    private SharedPreferences notificationPreferences() {
        // A private preferences file named notification holds the keys sound and vibrate.
        return getSharedPreferences("notification", MODE_PRIVATE);
    }

    /**
     * 新消息通知是否响铃、是否震动，默认都开
     */
    public boolean isNotificaitonSoundEnable() {
        return notificationPreferences().getBoolean("sound", true);
    }

    public void enableNotificationSound(boolean enable) {
        notificationPreferences().edit().putBoolean("sound", enable).apply();
    }

    public boolean isNotificaitonVibrateEnable() {
        return notificationPreferences().getBoolean("vibrate", true);
    }

    public void enableNotificationVibrate(boolean enable) {
        notificationPreferences().edit().putBoolean("vibrate", enable).apply();
    }

    /**
     * 管理员：固定的客服账号（uid 为 hxadmin_uid）
     */
    public boolean getIsAdmin() {
        // Compares the hxadmin_uid string resource with the uid as text; signed out is always
        // false because isLogin short-circuits. Example: uid 12 matches only a resource value of
        // exactly "12".
        return isLogin() && getString(R.string.hxadmin_uid).equals("" + getUid());
    }

    /**
     * 登录成功：保存用户并通知各页面
     */
    public void login(UserDataEntity user) {
        // The user is saved first so onCreate can read it back after a restart. Then come the chat
        // login and a LoginEvent carrying the user's has_received value.
        user.save();
        userDataEntity = user;
        EaseHXSDKHelper.getInstance().login("" + user.getUid());
        LoginEvent event = new LoginEvent();
        event.setHas_received(user.getHas_received());
        // Subscribers such as MainTabActivity.onEventMainThread get this event and refetch the
        // gold level.
        bus.post(event);
    }

    /**
     * 退出登录：删除保存的用户并通知各页面
     */
    public void logout() {
        // delete runs only when a user is stored, so a second logout does not fail on null.
        if (userDataEntity != null) userDataEntity.delete();
        userDataEntity = null;
        // Per-user caches are dropped so the next user does not see them.
        goldLevelEntity = null;
        contactsDataEntity = null;
        EaseHXSDKHelper.getInstance().logout();
        bus.post(new LoginOutEvent());
    }
}
