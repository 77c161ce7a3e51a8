/*
 * Applies bottom type 4 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartSelectClick4 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartSelectClick4(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyBottomType(4);
    }
}
