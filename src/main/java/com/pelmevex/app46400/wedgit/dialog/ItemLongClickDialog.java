/*
 * Small dialog with one copy row that puts a given text on the clipboard, shows a short toast and
 * closes. The constructor stores the text and the context, then calls initView. initView sets the
 * content view, sizes the window from the display metrics and wires the row.
 */
package com.pelmevex.app46400.wedgit.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelmevex.app46400.R;

public class ItemLongClickDialog extends Dialog{

	RelativeLayout rl_copy;
	Context mContext;
	String content;
	public ItemLongClickDialog(Context context,String mContent) {
		super(context, R.style.DialogTheme);
		content = mContent;
		mContext = context;
		initView();
	}

	private void initView() {
		setContentView(R.layout.dialog_item_long_click);
		WindowManager windowManager = getWindow().getWindowManager();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		DisplayMetrics displayMetrices = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displayMetrices);
		// Integer math multiplies before it divides. On a 1080 x 1920 display this gives a width
		// of 1080*4/5 = 864 px and a height of 1920/12 = 160 px.
		int width = displayMetrices.widthPixels * 4 / 5;
		int height = displayMetrices.heightPixels / 12;
		lp.width = width;
		lp.height = height;
		getWindow().setAttributes(lp);
		rl_copy = (RelativeLayout) findViewById(R.id.rl_copy);
		rl_copy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ClipboardManager clipManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
				// "onItemLongClick" is only the clip's label; the copied text is content, exactly
				// as it was passed to the constructor.
				clipManager.setPrimaryClip(ClipData.newPlainText("onItemLongClick",content));
				Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
				dismiss();
			}
		});
	}

}
