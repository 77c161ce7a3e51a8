/*
 * Copies each animated value into the view's alpha and both scales, so one animator drives fading
 * and sizing together; for example, 1.1 gives 110% size.
 */
package com.talrabex.celuechaogu.home;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	private final MineFragment fragment;
	private final View view;
	
	ScaleAlphaUpdateListener(MineFragment fragment, View view) {
		this.fragment = fragment;
		this.view = view;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The cast relies on the Float values produced by the ofFloat animator in
		// showWithAnimation.
		float value = (Float) animation.getAnimatedValue();
		view.setAlpha(value);
		view.setScaleX(value);
		view.setScaleY(value);
	}
}
