/*
 * Manual refresh on the single-stock screen: calls loadQuote(false) and starts helpRotateAnimator
 * in the same tap.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SingleRefreshClickListener implements View.OnClickListener {

    final StockMarketSingleActivity activity;

    SingleRefreshClickListener(StockMarketSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadQuote(false);
        activity.helpRotateAnimator.start();
    }
}
