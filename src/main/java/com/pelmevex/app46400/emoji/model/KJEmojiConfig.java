/*
 * Constants for the emoji panel: the "[" and "]" code delimiters, text size, two panel heights,
 * paging of 20 per page over 7 columns, and the delete icon resource.
 */
package com.pelmevex.app46400.emoji.model;

import com.pelmevex.app46400.R;

public class KJEmojiConfig {
	public static final String flag_Start = "[";
	public static final String flag_End = "]";

	public static final int TextSize = 19;

	public static final int SINGLE_TYPE_HEIGHT = 370;
	public static final int MORE_TYPE_HEIGHT = 490;

	public static final int COUNT_IN_PAGE = 20;
	public static final int COLUMNS = 7;

	/** 表情删除按钮的资源ID **/
	public static final int DELETE_EMOJI_ID = R.drawable.selector_btn_del;
}
