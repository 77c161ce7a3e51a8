/*
 * Opens the line chart for whichever year tab selectedIndex marks. Index 0 uses curYearData, which
 * StrategyYearClickListener sets, and index 1 uses lastYearData.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class StrategyChartClickListener implements View.OnClickListener {
    final StrategyDetailsActivityNew activity;

    StrategyChartClickListener(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        switch (activity.selectedIndex) {
            case 0: // 当年
                // Null data means the details have not arrived yet, so a wait-and-retry toast is
                // shown instead of a chart.
                if (activity.curYearData != null) {
                    activity.openLineChart(activity.curYearData.getStrategyChart());
                } else {
                    activity.showErrorToast("正在获取图表信息, 请稍后点击");
                }
                break;
            case 1:
                if (activity.lastYearData != null) {
                    activity.openLineChart(activity.lastYearData.getStrategyChart());
                } else {
                    activity.showErrorToast("正在获取图表信息, 请稍后点击");
                }
                break;

            // Any index other than 0 or 1 does nothing.
            default:
                break;
        }
    }
}
