/*
 * Handles taps on the badge view by disabling it first, then asking the fragment to show its motto
 * popup anchored to that badge.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

class BadgeClickListener implements OnClickListener {

	private final MineFragment fragment;
	
	BadgeClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.badgesView.setEnabled(false);
		fragment.showMottoPopup(fragment.badgesView);
	}
}
