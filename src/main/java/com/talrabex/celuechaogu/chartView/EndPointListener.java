/*
 * Keeps the pulsing end-point marker centred on the last point of the price line. When the chart
 * reports an end-circle position that is new and not null, the listener stores it in the fragment.
 * It then moves the marker there, offset by the chart's position and half the marker's size.
 */
package com.talrabex.celuechaogu.chartView;

import android.graphics.PointF;

import com.github.mikephil.charting.charts.Chart;

class EndPointListener implements Chart.OnCalculate {
    final MinuteChartFragment2 owner;

    EndPointListener(MinuteChartFragment2 minuteChartFragment2) {
        owner = minuteChartFragment2;
    }

    @Override
    public void onEndCircle(PointF point) {
        if (point != null && (point.x != owner.endX || point.y != owner.endY)) {
            owner.endX = point.x;
            owner.endY = point.y;
            owner.endPoint.setX(owner.endX + owner.lineChart.getX() - owner.endPoint.getWidth() / 2);
            owner.endPoint.setY(owner.endY + owner.lineChart.getY() - owner.endPoint.getHeight() / 2);
        }
    }
}
