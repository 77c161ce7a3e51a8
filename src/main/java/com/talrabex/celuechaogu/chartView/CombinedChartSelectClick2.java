/*
 * Applies bottom type 2 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartSelectClick2 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartSelectClick2(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyBottomType(2);
    }
}
