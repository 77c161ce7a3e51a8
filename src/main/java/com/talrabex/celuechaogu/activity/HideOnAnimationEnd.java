/*
 * Animator listener that hides the stock screen's cover view when its animation ends; start,
 * cancel and repeat events are ignored.
 */
package com.talrabex.celuechaogu.activity;

import android.animation.Animator;
import android.view.View;

class HideOnAnimationEnd implements Animator.AnimatorListener {

  final StockMarketSingleActivity activity;

  HideOnAnimationEnd(StockMarketSingleActivity activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animator animation) {
  }

  @Override public void onAnimationEnd(Animator animation) {
    // A cancelled animator also reaches here, because Animator.cancel() calls onAnimationEnd after
    // onAnimationCancel.
    activity.coverView.setVisibility(View.GONE);
  }

  @Override public void onAnimationCancel(Animator animation) {
  }

  @Override public void onAnimationRepeat(Animator animation) {
  }
}
