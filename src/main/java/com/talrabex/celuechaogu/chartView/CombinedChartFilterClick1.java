/*
 * Switches the owning combined view to chart type 1 when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartFilterClick1 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartFilterClick1(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyChartType(1);
    }
}
