/*
 * Click listener that switches the owning horizontal chart view to chart type 1 on each click.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class HorizontalTabClickListenerOne implements View.OnClickListener {

    final CombinedChartViewForHorizontal owner;

    HorizontalTabClickListenerOne(CombinedChartViewForHorizontal v) {
        this.owner = v;
    }

    @Override
    public void onClick(View v) {
        owner.switchChartType(1);
    }
}
