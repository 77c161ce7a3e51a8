/*
 * Closes the fragment's motto popup and re-enables the badge view so it can be tapped again.
 */
package com.talrabex.celuechaogu.home;

class DismissPopupRunnable implements Runnable {
	
	private final MineFragment fragment;
	
	DismissPopupRunnable(MineFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.mottoPopup.dismiss();
		fragment.badgesView.setEnabled(true);
	}
}
