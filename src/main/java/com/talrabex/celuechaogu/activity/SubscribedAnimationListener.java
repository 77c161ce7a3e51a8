/*
 * When the follow button's hide animation ends, switches it to the subscribed look: transparent
 * background, dark "已订阅" text and a visible divider. It then starts alphaAnimShow to fade the
 * button back in.
 */
package com.talrabex.celuechaogu.activity;

import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;

import com.talrabex.celuechaogu.R;

class SubscribedAnimationListener implements Animation.AnimationListener {

  final StrategyDetailsActivityNew activity;

  SubscribedAnimationListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onAnimationStart(Animation animation) {
  }

  @Override public void onAnimationEnd(Animation animation) {
    //动画结束将颜色变成黑色代表订阅成功
    activity.followBackground.setBackgroundColor(
        Color.TRANSPARENT);
    activity.followButton.setText("已订阅");
    activity.followButton.setTextColor(
        activity.getResources().getColor(R.color.global_text_color_black_deep));
    activity.followBackground.startAnimation(activity.alphaAnimShow);
    activity.divider.setVisibility(View.VISIBLE);
  }

  @Override public void onAnimationRepeat(Animation animation) {
  }
}
