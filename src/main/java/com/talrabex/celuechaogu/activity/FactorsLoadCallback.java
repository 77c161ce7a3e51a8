/*
 * Completes a deferred FactorsClickListener click: when FactorsCache delivers the loaded factors,
 * it hands them to randomizeFactors on the listener's activity.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.util.FactorsCache;

class FactorsLoadCallback implements FactorsCache.FactorsCallback {
    final FactorsClickListener parent;

    FactorsLoadCallback(FactorsClickListener factorsClickListener) {
        this.parent = factorsClickListener;
    }

    @Override
    public void onFactorsLoaded(FactorsTotal factorsTotal) {
        parent.activity.randomizeFactors(factorsTotal);
    }
}
