/*
 * Click handler that empties the strategy name field by setting its text to the empty string;
 * nothing else on the screen changes.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CreateStrategyClearInputListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyClearInputListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameInput.setText("");
    }
}
