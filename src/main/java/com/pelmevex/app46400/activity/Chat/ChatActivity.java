package com.pelmevex.app46400.activity.Chat;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 聊天
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
