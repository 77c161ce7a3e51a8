/*
 * Manual refresh on the market screen: calls loadData(false) and starts helpRotateAnimator in the
 * same tap.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class MarketRefreshClickListener implements View.OnClickListener {

    final StockMarketActivity activity;

    MarketRefreshClickListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadData(false);
        activity.helpRotateAnimator.start();
    }
}
