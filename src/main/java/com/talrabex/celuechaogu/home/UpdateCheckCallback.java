/*
 * Receives the version-check result, hides the fragment's loading view in either case and shows an
 * up-to-date toast only when no newer version exists.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.util.UpdateChecker;

class UpdateCheckCallback implements UpdateChecker.UpdateCallback {

	private final UpdateClickListener clickListener;

	UpdateCheckCallback(UpdateClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onResult(boolean hasNew) {
		clickListener.fragment.loadingView.setVisibility(View.INVISIBLE);
		if (!hasNew) {
			clickListener.fragment.showToast("已是最新版本");
		}
	}
}
