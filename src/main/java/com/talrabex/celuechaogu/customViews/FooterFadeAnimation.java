/*
 * Fades a load-more footer's progress drawable as the animation runs, by writing a shrinking scale
 * into the footer and redrawing it on each frame.
 */
package com.talrabex.celuechaogu.customViews;

import android.view.animation.Animation;
import android.view.animation.Transformation;

class FooterFadeAnimation extends Animation {
	private final LoadMoreFooter loadMoreFooter;

	FooterFadeAnimation(LoadMoreFooter loadMoreFooter) {
		this.loadMoreFooter = loadMoreFooter;
	}

	@Override
	public void applyTransformation(float interpolatedTime, Transformation t) {
		// The scale falls from 1 to 0 as the animation time goes from 0 to 1.
		this.loadMoreFooter.scale = 1 - interpolatedTime;
		// Alpha follows the scale, so at time 0.5 it is (int)(255 × 0.5) = 127, and at the end it
		// is 0.
		this.loadMoreFooter.progressDrawable.setAlpha((int) (255 * this.loadMoreFooter.scale));
		this.loadMoreFooter.invalidate();
	}
}
