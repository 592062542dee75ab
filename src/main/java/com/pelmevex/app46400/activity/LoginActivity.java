package com.pelmevex.app46400.activity;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
