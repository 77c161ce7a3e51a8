package com.talrabex.celuechaogu.chartView;

import android.view.View;

/**
 * Click listener that switches the horizontal combined view to chart type 4.
 */
class HorizontalChartFilterClick4 implements View.OnClickListener {
    final CombinedChartViewForHorizontal owner;

    HorizontalChartFilterClick4(CombinedChartViewForHorizontal horizontal) {
        owner = horizontal;
    }

    @Override
    public void onClick(View v) {
        owner.switchChartType(4);
    }
}
