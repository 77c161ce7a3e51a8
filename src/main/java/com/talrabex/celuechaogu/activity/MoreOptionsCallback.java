/*
 * Carries out the strategy menu choices on the details activity reached through the parent click
 * listener.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;

import com.talrabex.celuechaogu.customViews.StrategyMenuDialog;

class MoreOptionsCallback implements StrategyMenuDialog.StrategyMenuListener {

  final MoreOptionsClickListener parent;

  MoreOptionsCallback(MoreOptionsClickListener parent) {
    this.parent = parent;
  }

  @Override public void onShowFactor() {
    // Factors are fetched only once; FactorsCallback caches factorsTotal, so later requests show
    // the cached value.
    if (parent.activity.factorsTotal == null) {
      parent.activity.loadFactors();
    } else {
      parent.activity.showFactors();
    }
  }

  @Override public void onModifyName() {
    Intent it = new Intent(parent.activity.activity, ModifyStrategyNameActivity.class);
    it.putExtra("sid", parent.activity.strategyId);
    it.putExtra("name", parent.activity.strategyDetails.getStrategy().getName());
    // Request code 998 marks the rename result when it returns to the activity.
    parent.activity.startActivityForResultOptionalAnim(it, 998, true);
  }

  @Override public void onDelete() {
    parent.activity.confirmDelete();
  }
}
