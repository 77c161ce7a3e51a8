/*
 * Applies format type 1 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartModeClick1 implements View.OnClickListener {

    final CombinedChartView owner;

    CombinedChartModeClick1(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyFormatType(1);
    }
}
