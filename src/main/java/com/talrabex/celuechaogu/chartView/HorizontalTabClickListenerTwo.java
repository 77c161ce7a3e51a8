/*
 * Click listener that switches the owning horizontal chart view to chart type 2 on each click.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class HorizontalTabClickListenerTwo implements View.OnClickListener {

    final CombinedChartViewForHorizontal owner;

    HorizontalTabClickListenerTwo(CombinedChartViewForHorizontal v) {
        this.owner = v;
    }

    @Override
    public void onClick(View v) {
        owner.switchChartType(2);
    }
}
