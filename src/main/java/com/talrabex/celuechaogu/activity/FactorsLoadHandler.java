/*
 * Receives loaded factors. When the activity's type equals CreateStrategyActivity.timeType, it
 * stores the time factors and builds the plain list; any other type stores the basic factors and
 * builds the slide list.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.FactorsTotal;
import com.talrabex.celuechaogu.util.FactorsCache;

class FactorsLoadHandler implements FactorsCache.FactorsCallback {

    final LoadFactorsRunnable loader;

    FactorsLoadHandler(LoadFactorsRunnable loader) {
        this.loader = loader;
    }

    @Override
    public void onFactorsLoaded(FactorsTotal total) {
        if (CreateStrategyActivity.timeType == loader.activity.type) {
            // createContentView has already copied the selection into selectedFactors.
            loader.activity.categories = total.getTimeFactor();
            loader.activity.populateList();
        } else {
            loader.activity.categories = total.getBasicFactor();
            loader.activity.populateSlideList();
        }
    }
}
