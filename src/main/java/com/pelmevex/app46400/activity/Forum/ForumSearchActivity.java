package com.pelmevex.app46400.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 帖子搜索
 */
public class ForumSearchActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
