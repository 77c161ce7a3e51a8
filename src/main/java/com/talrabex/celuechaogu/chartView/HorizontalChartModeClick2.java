package com.talrabex.celuechaogu.chartView;

import android.view.View;

/**
 * Click listener that switches the horizontal view to format type 2.
 */
class HorizontalChartModeClick2 implements View.OnClickListener {

    final CombinedChartViewForHorizontal owner;

    HorizontalChartModeClick2(CombinedChartViewForHorizontal horizontal) {
        owner = horizontal;
    }

    @Override
    public void onClick(View v) {
        owner.switchFormatType(2);
    }
}
