package com.pelmevex.app46400.activity.My;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 个人主页
 */
public class PersonHomeActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
