/*
 * Settings menu that opens the notification, chat, reward and blacklist screens, and logs out
 * after a confirmation dialog. A single onClick handles every row by its view id. The login-only
 * rows are shown or hidden in onResume, so they follow the current login state each time the
 * screen comes back to the front.
 */
package com.pelmevex.app46400.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.pelmevex.app46400.MyApplication;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.activity.My.BlackListActivity;
import com.pelmevex.app46400.base.BaseActivity;
import com.pelmevex.app46400.wedgit.dialog.UmengDialog;

/**
 * 设置：通知、聊天、打赏设置、黑名单和退出登录（后三项登录后才有）
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These rows are visible only while MyApplication reports a logged-in user; onResume applies
     * that on every resume.
     */
    private static final int[] LOGIN_ROWS = {R.id.tv_setting_reward, R.id.tv_setting_blacklist, R.id.tv_setting_logout};

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_setting);
        setSlidrCanBack();
        // Each id listed here sends its clicks to onClick, and it does something only if onClick
        // has a case for it.
        for (int id : new int[]{R.id.rl_finish, R.id.tv_setting_notification, R.id.tv_setting_emchat, R.id.tv_setting_reward,
                R.id.tv_setting_blacklist, R.id.tv_setting_logout}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Done in onResume rather than init, so that returning from a login or logout updates the
        // menu without recreating the activity.
        for (int id : LOGIN_ROWS) {
            findViewById(id).setVisibility(MyApplication.getInstance().isLogin() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_setting_notification:
                startActivity(new Intent(mContext, SettingNotificationActivity.class));
                break;
            case R.id.tv_setting_emchat:
                startActivity(new Intent(mContext, SettingEMChatActivity.class));
                break;
            case R.id.tv_setting_reward:
                startActivity(new Intent(mContext, SettingRewardActivity.class));
                break;
            case R.id.tv_setting_blacklist:
                startActivity(new Intent(mContext, BlackListActivity.class));
                break;
            case R.id.tv_setting_logout:
                // A new dialog is built on every tap of the logout row.
                UmengDialog dialog = new UmengDialog(mContext);
                dialog.setTitleAndContent("退出登录", "确定要退出当前账号吗？");
                dialog.setOnClickButtonListener("退出", "取消", new UmengDialog.OnClickButtonListener() {
                    @Override
                    public void OnClickCancel(View view) {
                    }

                    @Override
                    public void OnClickSure(View view) {
                        // Confirming logs out and closes the settings screen; the cancel callback
                        // does nothing.
                        MyApplication.getInstance().logout();
                        finish();
                    }
                });
                dialog.show();
                break;
        }
    }
}
