/*
 * When the follow button's hide animation ends, restores the unsubscribed look, a blue background
 * with white "订阅" text, and starts alphaAnimShow to fade the button back in; the divider's
 * visibility is left unchanged.
 */
package com.talrabex.celuechaogu.activity;

import android.view.animation.Animation;

import com.talrabex.celuechaogu.R;

class UnsubscribedAnimationListener implements Animation.AnimationListener {

  final StrategyDetailsActivityNew activity;

  UnsubscribedAnimationListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    activity.followBackground.setBackgroundColor(
        activity.getResources().getColor(R.color.global_blue_1_5));
    activity.followButton.setText("订阅");
    activity.followButton.setTextColor(
        activity.getResources().getColor(R.color.global_white));
    activity.followBackground.startAnimation(activity.alphaAnimShow);
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
