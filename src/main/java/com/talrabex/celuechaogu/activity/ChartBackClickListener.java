/*
 * Closes the horizontal stock chart screen by finishing its activity when the back control is
 * tapped.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class ChartBackClickListener implements View.OnClickListener {

    final StockHorizontalChartActivity activity;

    ChartBackClickListener(StockHorizontalChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
