/*
 * Finishes the single-stock market activity when its back control is tapped.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class SingleBackClickListener implements View.OnClickListener {

    final StockMarketSingleActivity activity;

    SingleBackClickListener(StockMarketSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
