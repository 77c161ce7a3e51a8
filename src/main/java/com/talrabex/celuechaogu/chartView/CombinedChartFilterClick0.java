/*
 * Switches the owning combined view to chart type 0 when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartFilterClick0 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartFilterClick0(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyChartType(0);
    }
}
