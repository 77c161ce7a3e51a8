/*
 * Opens SettingActivity from the title-bar button that showLoggedOutState installs for the
 * logged-out layout.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.activity.SettingActivity;

class LoginSettingsClickListener implements OnClickListener {

	private final MineFragment fragment;
	
	LoginSettingsClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.navigateTo(SettingActivity.class);
	}
}
