/*
 * Click handler that finishes the LineChartActivity it was built with, closing the chart screen.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class CloseChartListener implements View.OnClickListener {
    final LineChartActivity activity;

    CloseChartListener(LineChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
