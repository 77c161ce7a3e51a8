/*
 * Opens HelpActivity with a fixed help page address, a title and a statistics label as extras,
 * starting it through the fragment and its context.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.activity.HelpActivity;

class OpenHelpListener implements OnClickListener {

	private final MineFragment fragment;
	
	OpenHelpListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.context, HelpActivity.class);
		intent.putExtra("url", "https://www.app-site.example/help/help.html");
		intent.putExtra("title", "帮助中心");
		intent.putExtra("typeStatistic", "帮助中心列表页");
		fragment.startActivity(intent);
	}
}
