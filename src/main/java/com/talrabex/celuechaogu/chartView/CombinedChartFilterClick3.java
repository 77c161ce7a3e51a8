package com.talrabex.celuechaogu.chartView;

import android.view.View;

/**
 * Click listener that sets chart type 3 on the owning combined view.
 */
class CombinedChartFilterClick3 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartFilterClick3(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyChartType(3);
    }
}
