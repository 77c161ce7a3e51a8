/*
 * Runnable that puts the given radar data into the chart view's chart, redraws it, and replays an
 * 800 ms vertical animation.
 */
package com.talrabex.celuechaogu.customViews;

import com.github.mikephil.charting.data.RadarData;

/**
 * 雷达图数据更新器
 */
class RadarDataUpdater implements Runnable {
    private final ChartRadarView chartRadarView;
    private final RadarData existData;

    RadarDataUpdater(ChartRadarView chartRadarView, RadarData existData) {
        this.chartRadarView = chartRadarView;
        this.existData = existData;
    }

    @Override
    public void run() {
        // The data is set before invalidate, so the redraw and the Y animation use the new data.
        chartRadarView.chart.setData(existData);
        chartRadarView.chart.invalidate();
        chartRadarView.chart.animateY(800);
    }
}
