/*
 * Clears the nameEdit field of ModifyStrategyNameActivity when its view is clicked; nothing is
 * submitted or saved.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class StrategyClearListener implements View.OnClickListener {

    final ModifyStrategyNameActivity activity;

    StrategyClearListener(ModifyStrategyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }
}
