/*
 * Applies format type 0 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartModeClick0 implements View.OnClickListener {

    final CombinedChartView owner;

    CombinedChartModeClick0(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyFormatType(0);
    }
}
