/*
 * Base callback whose handlers all do nothing, so subclasses override only the events they need.
 */
package com.talrabex.celuechaogu.chartView;

public class ChartCallbackAdapter {
    public void onCombinedEvent(ChartItem chartItem) {}

    public void onHorizontalEvent(KLineItem kLineItem) {}

    public void onAction() {}
}
