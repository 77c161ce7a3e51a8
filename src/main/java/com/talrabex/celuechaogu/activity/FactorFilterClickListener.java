/*
 * Closes the factor chooser on click by calling finishWithResult(true) on its activity.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class FactorFilterClickListener implements View.OnClickListener {

  final ChooseFactorActivity activity;

  FactorFilterClickListener(ChooseFactorActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.finishWithResult(true);
  }
}
