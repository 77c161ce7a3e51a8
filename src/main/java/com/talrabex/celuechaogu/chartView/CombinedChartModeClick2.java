/*
 * Applies format type 2 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartModeClick2 implements View.OnClickListener {

    final CombinedChartView owner;

    CombinedChartModeClick2(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyFormatType(2);
    }
}
