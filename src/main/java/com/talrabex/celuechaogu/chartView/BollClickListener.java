/*
 * Click listener that selects bottom indicator type 3 on the owning horizontal chart view through
 * switchBottomType.
 */
package com.talrabex.celuechaogu.chartView;

import android.view.View;

class BollClickListener implements View.OnClickListener {
	final CombinedChartViewForHorizontal owner;

	BollClickListener(CombinedChartViewForHorizontal owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.switchBottomType(3);
	}
}
