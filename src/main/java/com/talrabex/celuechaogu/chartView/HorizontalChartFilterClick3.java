package com.talrabex.celuechaogu.chartView;

import android.view.View;

/**
 * Click listener that switches the horizontal combined view to chart type 3.
 */
class HorizontalChartFilterClick3 implements View.OnClickListener {
    final CombinedChartViewForHorizontal owner;

    HorizontalChartFilterClick3(CombinedChartViewForHorizontal horizontal) {
        owner = horizontal;
    }

    @Override
    public void onClick(View v) {
        owner.switchChartType(3);
    }
}
