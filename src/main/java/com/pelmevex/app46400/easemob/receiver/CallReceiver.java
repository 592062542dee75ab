/*
 * Turns an incoming-call broadcast into a call screen. When the chat SDK reports a logged-in user,
 * it reads the caller id and call type from the intent and fetches the caller's profile through
 * ChatApi. It then starts the video or voice call activity with the caller's avatar and name. A
 * non-zero result code shows the server text as a toast instead, and nothing happens when no user
 * is logged in.
 */
package com.pelmevex.app46400.easemob.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.pelmevex.app46400.EaseHXSDKHelper;
import com.pelmevex.app46400.activity.Chat.VideoCallActivity;
import com.pelmevex.app46400.activity.Chat.VoiceCallActivity;
import com.pelmevex.app46400.api.ChatApi;
import com.pelmevex.app46400.common.QfResultCallback;
import com.pelmevex.app46400.entity.chat.UserInfoEntity;
import com.easemob.util.EMLog;
import com.squareup.okhttp.Request;

/**
 * Incoming call broadcast receiver
 *
 */

public class CallReceiver extends BroadcastReceiver {
    private ChatApi<UserInfoEntity> api =new ChatApi<UserInfoEntity>();
	@Override
	public void onReceive(final Context context, Intent intent) {
		
	    if(EaseHXSDKHelper.getInstance().isLogined()){
			// Concatenating with "" turns a missing extra into the text "null", so from and type
			// are never null references.
			final String from = ""+intent.getStringExtra("from");
			final String type = ""+intent.getStringExtra("type");
			api.getUserInfo(from, new QfResultCallback<UserInfoEntity>() {

				@Override
				public void onBefore(Request request) {
					super.onBefore(request);
				}

				@Override
				public void onAfter() {
					super.onAfter();
				}

				@Override
				public void onError(Request request, Exception e) {
					super.onError(request, e);
				}

				@Override
				public void onResponse(UserInfoEntity response) {
					if (response.getRet() == 0) {
						String fheadimg ="" + response.getData().getAvatar();
						String fnickname = "" + response.getData().getUsername();
						// Only the exact type "video" opens the video screen; any other value,
						// including a missing one, opens the voice screen.
						if ("video".equals(type)) {
							Intent intent = new Intent(context, VideoCallActivity.class);
							intent.putExtra("uid", ""+from);
							intent.putExtra("isComingCall", true);
							intent.putExtra("headimagename", "" + fheadimg);
							intent.putExtra("nickname", ""+ fnickname);
							// Needed because the receiver's context is not an Activity, and
							// starting an activity from such a context requires a new task.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}else{
							
							Intent intent = new Intent(context, VoiceCallActivity.class);
							intent.putExtra("uid", ""+from);
							intent.putExtra("isComingCall", true);
							intent.putExtra("headimagename", "" + fheadimg);
							intent.putExtra("nickname", ""+ fnickname);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
						EMLog.d("CallReceiver", "app received a incoming call");
					}else {
						Toast.makeText(context, ""+response.getText(), Toast.LENGTH_SHORT).show();
					}
				}
			});
		}
	}
}
