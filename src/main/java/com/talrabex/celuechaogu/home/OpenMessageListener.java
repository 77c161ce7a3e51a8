/*
 * Opens MyMessageActivity when a user is logged in and LoginActivity otherwise, checking
 * ClcgApplication.getCurrentUser() anew on each tap.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.activity.LoginActivity;
import com.talrabex.celuechaogu.activity.MyMessageActivity;

class OpenMessageListener implements OnClickListener {

	private final MineFragment fragment;
	
	OpenMessageListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		// 检查登录状态，若未登录跳转登录界面
		if (ClcgApplication.getCurrentUser() != null) {
			fragment.navigateTo(MyMessageActivity.class);
		} else {
			fragment.navigateTo(LoginActivity.class);
		}
	}
}
