/*
 * Randomizes the activity's factors on click, using the FactorsCache copy when one exists and
 * otherwise fetching the factors first. A fetched result reaches randomizeFactors through
 * FactorsLoadCallback.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.util.FactorsCache;

class FactorsClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    FactorsClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        FactorsTotal factors = FactorsCache.getFactors();
        // Null means nothing is cached yet, so the randomizing is deferred to the callback.
        if (factors == null) {
            FactorsCache.fetchFactors(this.activity.activity, new FactorsLoadCallback(this));
        } else {
            activity.randomizeFactors(factors);
        }
    }
}
