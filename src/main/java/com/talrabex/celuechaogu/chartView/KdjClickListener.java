/*
 * Click listener that selects bottom indicator type 2 on the owning horizontal chart view through
 * switchBottomType.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class KdjClickListener implements View.OnClickListener {
	final CombinedChartViewForHorizontal owner;

	KdjClickListener(CombinedChartViewForHorizontal owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.switchBottomType(2);
	}
}
