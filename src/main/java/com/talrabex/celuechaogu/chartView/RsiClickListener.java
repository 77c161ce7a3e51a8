/*
 * Click listener that selects bottom indicator type 4 on the owning horizontal chart view through
 * switchBottomType.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class RsiClickListener implements View.OnClickListener {
	final CombinedChartViewForHorizontal owner;

	RsiClickListener(CombinedChartViewForHorizontal owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.switchBottomType(4);
	}
}
