package com.pelmevex.app46400.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 帖子详情
 */
public class PostActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
