/*
 * Opens SuggestActivity, the feedback screen, through the fragment's navigateTo helper when its
 * button is tapped.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.activity.SuggestActivity;

class OpenFeedbackListener implements OnClickListener {

	private final MineFragment fragment;
	
	OpenFeedbackListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		fragment.navigateTo(SuggestActivity.class);
	}
}
