/*
 * Applies bottom type 1 to the owning combined view when the view is clicked.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartSelectClick1 implements View.OnClickListener {
    final CombinedChartView owner;

    CombinedChartSelectClick1(CombinedChartView view) {
        owner = view;
    }

    @Override
    public void onClick(View v) {
        owner.applyBottomType(1);
    }
}
