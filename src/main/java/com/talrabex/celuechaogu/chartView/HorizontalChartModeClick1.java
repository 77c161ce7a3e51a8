package com.talrabex.celuechaogu.chartView;

import android.view.View;

/**
 * Click listener that switches the horizontal view to format type 1.
 */
class HorizontalChartModeClick1 implements View.OnClickListener {

    final CombinedChartViewForHorizontal owner;

    HorizontalChartModeClick1(CombinedChartViewForHorizontal horizontal) {
        owner = horizontal;
    }

    @Override
    public void onClick(View v) {
        owner.switchFormatType(1);
    }
}
