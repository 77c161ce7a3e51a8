/*
 * Starts a factor fetch through FactorsCache, handing it a FactorsLoadHandler that reaches the
 * activity again through this runnable's activity field.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.FactorsCache;

class LoadFactorsRunnable implements Runnable {

    final ChooseFactorActivity activity;

    LoadFactorsRunnable(ChooseFactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FactorsCache.fetchFactors(activity.activity, new FactorsLoadHandler(this));
    }
}
