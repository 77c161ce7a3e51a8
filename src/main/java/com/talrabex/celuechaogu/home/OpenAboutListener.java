/*
 * Opens AboutActivity through the fragment's navigateTo helper when its button is tapped.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.activity.AboutActivity;

class OpenAboutListener implements OnClickListener {

	private final MineFragment fragment;
	
	OpenAboutListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.navigateTo(AboutActivity.class);
	}
}
