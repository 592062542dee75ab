/*
 * Settings screen with two toggles, one for notification vibration and one for notification sound.
 * Both states live in MyApplication: setData reads them to set each button, and each toggle's
 * listener writes its new value back. init binds views after setContentView, installs the toolbar
 * and listeners in initViews, then calls setData. Only the back row handles clicks; it closes the
 * screen.
 */
package com.pelmevex.app46400.activity.Setting;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.wedgit.ToggleButton;

/**
 * 推送与声音设置页面.
 */
public class SettingNotificationActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_finish)
    RelativeLayout rl_finish;

    @Bind(R.id.tool_bar)
    Toolbar toolbar;

    @Bind(R.id.setting_umeng_push_sock_togglebutton)
    ToggleButton btn_umeng_sock;  //友盟震动是否开启的ToggleButton

    @Bind(R.id.setting_umeng_sound_togglebutton)
    ToggleButton btn_umeng_sound;  //友盟声音是否开启的ToggleButton

    @Override
    protected void setAppTheme() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting_notification);
        ButterKnife.bind(this);
        setSlidrCanBack();     //设置滑动关闭
        initViews();
        setData();
    }

    private void initViews() {
        setSupportActionBar(toolbar);
        // Zero insets let the toolbar's custom content run to both edges.
        toolbar.setContentInsetsAbsolute(0, 0);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        initListener();
    }

    private void initListener() {
        rl_finish.setOnClickListener(this);
        // Passes the new state straight to MyApplication, which holds the vibration setting for
        // the whole app.
        btn_umeng_sock.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    MyApplication.getInstance().enableNotificationVibrate(true);
                } else {
                    MyApplication.getInstance().enableNotificationVibrate(false);
                }
            }
        });

        // Same pattern as the vibration toggle, for the notification sound setting.
        btn_umeng_sound.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    MyApplication.getInstance().enableNotificationSound(true);
                } else {
                    MyApplication.getInstance().enableNotificationSound(false);
                }
            }
        });
    }

    /**
     * Shows the current stored values each time the screen opens, so the toggles match what
     * MyApplication holds.
     */
    private void setData() {
        if (MyApplication.getInstance().isNotificaitonVibrateEnable()) {
            btn_umeng_sock.setToggleOn();
        } else {
            btn_umeng_sock.setToggleOff();
        }

        if (MyApplication.getInstance().isNotificaitonSoundEnable()) {
            btn_umeng_sound.setToggleOn();
        } else {
            btn_umeng_sound.setToggleOff();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish: //返回按钮
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; this screen registers nothing on the bus, so there is nothing
        // else to undo.
        ButterKnife.unbind(this);
    }
}
