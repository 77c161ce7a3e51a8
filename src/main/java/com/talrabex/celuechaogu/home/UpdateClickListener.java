/*
 * Starts a version check on tap. With a network it shows the loading view and runs UpdateChecker
 * with an UpdateCheckCallback that hides it again; without one it only shows a network-error
 * toast.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.view.View.OnClickListener;

import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.UpdateChecker;

class UpdateClickListener implements OnClickListener {

	/**
	 * Package-private so UpdateCheckCallback can reach the fragment.
	 */
	final MineFragment fragment;
	
	UpdateClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		if (HttpClient.isNetworkAvailable(fragment.context)) {
			fragment.loadingView.setVisibility(View.VISIBLE);
			UpdateChecker updateChecker = new UpdateChecker(fragment.context, new UpdateCheckCallback(this));
			updateChecker.checkVersion();
		} else {
			fragment.showToast("网络异常, 请重试");
		}
	}
}
