/*
 * Applies bottom type 3 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartSelectClick3 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartSelectClick3(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyBottomType(3);
    }
}
