/*
 * Applies bottom type 0 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartSelectClick0 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartSelectClick0(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyBottomType(0);
    }
}
