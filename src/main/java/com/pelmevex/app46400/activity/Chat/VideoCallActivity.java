/*
 * Reuses the voice call screen, changing only the label to 视频来电.
 */
package com.pelmevex.app46400.activity.Chat;

/**
 * 视频来电：和语音来电一样只显示来电的人和挂断
 */
public class VideoCallActivity extends VoiceCallActivity {

    @Override
    protected String getCallType() {
        return "视频来电";
    }
}
