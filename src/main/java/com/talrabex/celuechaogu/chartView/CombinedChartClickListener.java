/*
 * Click listener that makes the owning CombinedChartView apply chart type 4 on each click.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class CombinedChartClickListener implements View.OnClickListener {

    final CombinedChartView owner;

    CombinedChartClickListener(CombinedChartView v) {
        this.owner = v;
    }

    @Override
    public void onClick(View v) {
        owner.applyChartType(4);
    }
}
