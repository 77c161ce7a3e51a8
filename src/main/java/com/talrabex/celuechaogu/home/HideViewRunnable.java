/*
 * Sets the view held by its HideAfterAnimationListener to GONE, which removes it from layout.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

class HideViewRunnable implements Runnable {
	private final HideAfterAnimationListener listener;
	
	HideViewRunnable(HideAfterAnimationListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		this.listener.view.setVisibility(View.GONE);
	}
}
