/*
 * Click handler that ends the factor chooser through finishWithResult(false), with no other state
 * of its own.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class FactorResetListener implements View.OnClickListener {

    final ChooseFactorActivity activity;

    FactorResetListener(ChooseFactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult(false);
    }
}
