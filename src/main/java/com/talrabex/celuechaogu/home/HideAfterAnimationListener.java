/*
 * Hides a view 2000 ms after its animation ends by posting a HideViewRunnable on that view. Start,
 * cancel and repeat events are ignored.
 */
package com.talrabex.celuechaogu.home;

import android.animation.Animator;
import android.view.View;

class HideAfterAnimationListener implements Animator.AnimatorListener {
	private final MineFragment fragment;
	/**
	 * Package-private so HideViewRunnable can read it.
	 */
	final View view;
	
	HideAfterAnimationListener(MineFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {
		view.postDelayed(new HideViewRunnable(this), 2000);
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}
}
