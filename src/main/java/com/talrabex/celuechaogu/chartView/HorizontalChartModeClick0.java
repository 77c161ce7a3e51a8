package com.talrabex.celuechaogu.chartView;

import android.view.View;

/**
 * Click listener that switches the horizontal view to format type 0.
 */
class HorizontalChartModeClick0 implements View.OnClickListener {

    final CombinedChartViewForHorizontal owner;

    HorizontalChartModeClick0(CombinedChartViewForHorizontal horizontal) {
        owner = horizontal;
    }

    @Override
    public void onClick(View v) {
        owner.switchFormatType(0);
    }
}
