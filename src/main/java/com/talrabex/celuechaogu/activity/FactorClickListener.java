/*
 * Click handler that closes the factor page through ShowFactorActivity.closePage.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class FactorClickListener implements View.OnClickListener {

    final ShowFactorActivity activity;

    FactorClickListener(ShowFactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.closePage();
    }
}
