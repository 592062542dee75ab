package com.pelmevex.app46400.activity.Pai;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 拍拍详情
 */
public class PaiDetailActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
