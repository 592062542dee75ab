package com.pelmevex.app46400.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 话题页
 */
public class PaiTagActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
