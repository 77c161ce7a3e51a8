/*
 * Opens the profile of the strategy's owner on click, passing the owner's uid; strategyDetails
 * must already be loaded.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

class OwnerInfoClickListener implements View.OnClickListener {

  final StrategyDetailsActivityNew activity;

  OwnerInfoClickListener(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onClick(View view) {
    Intent intent = new Intent(activity.activity, UserInfoActivity.class);
    intent.putExtra("uid", activity.strategyDetails.getStrategy().getUid());
    activity.startActivity(intent);
  }
}
