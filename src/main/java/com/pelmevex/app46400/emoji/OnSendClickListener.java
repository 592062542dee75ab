package com.pelmevex.app46400.emoji;

import android.text.Editable;

/**
 * The content arrives as an Editable, so it can still change.
 */
public interface OnSendClickListener {
	/**
	 * 发送按钮点击回调事件
	 * @param speak 发送的内容
	 */
	void onClickSendButton(Editable speak);
}
