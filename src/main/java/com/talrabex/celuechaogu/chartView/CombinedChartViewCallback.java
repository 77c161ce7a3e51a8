/*
 * Overrides two ChartCallbackAdapter hooks: onCombinedEvent passes the chart item to
 * view.updateMinuteInfo, and onAction calls view.hideMinuteInfo.
 */
package com.talrabex.celuechaogu.chartView;

class CombinedChartViewCallback extends ChartCallbackAdapter {

	final CombinedChartView view;

	CombinedChartViewCallback(CombinedChartView view) {
		this.view = view;
	}

	@Override
	public void onCombinedEvent(ChartItem chartItem) {
		view.updateMinuteInfo(chartItem);
	}
	
	@Override
	public void onAction() {
		view.hideMinuteInfo();
	}
}
