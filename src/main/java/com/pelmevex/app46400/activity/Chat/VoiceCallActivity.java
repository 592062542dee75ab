/*
 * Shows an incoming-call screen built from intent extras: the avatar from headimagename, the
 * nickname, and a label from getCallType, which subclasses override. The hang-up button only
 * finishes the activity. A missing avatar extra becomes the text "null" through concatenation
 * before Uri.parse.
 */
package com.pelmevex.app46400.activity.Chat;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmevex.app46400.R;
import com.pelmevex.app46400.base.BaseActivity;

/**
 * 语音来电（通话本身属于设备和聊天服务，这里只显示来电的人和挂断）："uid"、"nickname"、"headimagename"
 */
public class VoiceCallActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_call);
        ((TextView) findViewById(R.id.tv_call_type)).setText(getCallType());
        ((SimpleDraweeView) findViewById(R.id.sdv_call_avatar)).setImageURI(Uri.parse("" + getIntent().getStringExtra("headimagename")));
        ((TextView) findViewById(R.id.tv_call_nickname)).setText(getIntent().getStringExtra("nickname"));
        findViewById(R.id.btn_hangup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The label at the top of the screen. init calls this, so an override such as
     * VideoCallActivity's applies.
     */
    protected String getCallType() {
        return "语音来电";
    }

    @Override
    protected void setAppTheme() {
    }
}
