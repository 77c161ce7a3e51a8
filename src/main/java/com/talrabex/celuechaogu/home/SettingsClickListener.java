/*
 * Opens SettingActivity from the title-bar button that refreshUserInfo installs for a fully
 * logged-in user.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.activity.SettingActivity;

class SettingsClickListener implements OnClickListener {

	private final MineFragment fragment;
	
	SettingsClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.navigateTo(SettingActivity.class);
	}
}
