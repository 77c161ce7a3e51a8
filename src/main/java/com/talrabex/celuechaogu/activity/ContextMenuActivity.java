/*
 * Shows a context menu for the chat message in the "message" extra and returns the user's choice
 * as the result code, ACTION_COPY or ACTION_DELETE.
 */
package com.talrabex.celuechaogu.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.R;

public class ContextMenuActivity extends BaseActivity {

	public static final int ACTION_COPY = 1;
	public static final int ACTION_DELETE = 2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EMMessage message = (EMMessage) getIntent().getParcelableExtra("message");
		switch (message.getType()) {
		case TXT:
			try {
				// A text message whose "type" attribute is "1" gets the image menu; a missing
				// attribute throws and falls back to the text menu.
				if (message.getStringAttribute("type").equals("1")) {
					setContentView(R.layout.em_context_menu_for_image);
				} else {
					setContentView(R.layout.em_context_menu_for_text);
				}
			} catch (HyphenateException e) {
				setContentView(R.layout.em_context_menu_for_text);
				e.printStackTrace();
			}
			break;

		case IMAGE:
			setContentView(R.layout.em_context_menu_for_image);
			break;
		// Other message types set no layout.
		default:
			break;
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * 复制文字
	 * 
	 * @param view
	 */
	public void copy(View view) {
		setResult(ACTION_COPY);
		finish();
	}

	/**
	 * 删除消息
	 * 
	 * @param view
	 */
	public void delete(View view) {
		setResult(ACTION_DELETE);
		finish();
	}

}
