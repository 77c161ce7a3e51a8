/*
 * Finishes the stock market activity when its back control is tapped.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class MarketBackClickListener implements View.OnClickListener {

    final StockMarketActivity activity;

    MarketBackClickListener(StockMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
