package com.pelmevex.app46400.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app46400.base.BaseActivity;

/**
 * 版块帖子列表
 */
public class ForumListActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void setAppTheme() {
    }
}
