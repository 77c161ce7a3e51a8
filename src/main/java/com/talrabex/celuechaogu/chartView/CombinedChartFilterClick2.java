/*
 * Switches the owning combined view to chart type 2 when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartFilterClick2 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartFilterClick2(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyChartType(2);
    }
}
