/*
 * Set on the minute fragment: onCombinedEvent shows and fills the owner's minute overlay with the
 * item, and onAction hides it.
 */
package com.talrabex.celuechaogu.chartView;

class MinuteChartCallback extends ChartCallbackAdapter {

	final CombinedChartViewForHorizontal owner;

	MinuteChartCallback(CombinedChartViewForHorizontal owner) {
		this.owner = owner;
	}

	@Override
	public void onCombinedEvent(ChartItem chartItem) {
		owner.updateMinuteInfo(chartItem);
	}
	
	@Override
	public void onAction() {
		owner.hideMinuteInfo();
	}
}
