package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.util.DialogFactory;

class SubscribeDialogCallback implements DialogFactory.DialogActionCallback {

  final StrategyDetailsActivityNew activity;

  SubscribeDialogCallback(StrategyDetailsActivityNew activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
  }

  /**
   * Subscribes on the cancel action only. A logged-in user is required, because getCurrentUser()
   * is dereferenced directly.
   */
  @Override public void onCancel() {
    activity.deleteStrategy(ClcgApplication.getCurrentUser().getId(),
        activity.strategyDetails.getStrategy().getId());
  }
}
