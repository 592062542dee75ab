/*
 * Scan screen: it shows its layout, stores the "type" extra, and closes when the back row is
 * tapped.
 */
package com.pelmevex.app46400.activity.photo;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;

/**
 * 扫一扫。Stands in for the camera scanner: the camera is a device this build has none of, so the
 * screen only shows that it is the scan page and closes.
 */
public class CaptureActivity extends BaseActivity {
    /**
     * 打开来源，0 为发现页
     */
    int type;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_capture);
        ButterKnife.bind(this);
        // Reads 0 when the intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void setAppTheme() {
    }

    @OnClick(R.id.rl_finish)
    public void onClick(View view) {
        finish();
    }
}
