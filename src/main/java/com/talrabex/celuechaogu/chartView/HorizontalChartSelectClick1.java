/*
 * Switches the horizontal combined view to bottom type 1 when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class HorizontalChartSelectClick1 implements View.OnClickListener {

    final CombinedChartViewForHorizontal owner;

    HorizontalChartSelectClick1(CombinedChartViewForHorizontal horizontal) {
        owner = horizontal;
    }

    @Override
    public void onClick(View v) {
        owner.switchBottomType(1);
    }
}
