package com.talrabex.celuechaogu.chartView;

import android.graphics.PointF;

import com.github.mikephil.charting.charts.Chart;

class EndPointCalculateListener implements Chart.OnCalculate {
    final MinuteChartFragment owner;

    EndPointCalculateListener(MinuteChartFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onEndCircle(PointF pointF) {
        if (pointF != null) {
            if (pointF.x != owner.endPointX || pointF.y != owner.endPointY) {
                owner.endPointX = pointF.x;
                owner.endPointY = pointF.y;
                // Adds the chart's offset within its parent and subtracts half the marker's size,
                // so the marker's centre, not its corner, sits on the point.
                owner.endPoint.setX(
                        owner.endPointX + owner.priceChart.getX() - owner.endPoint.getWidth() / 2);
                owner.endPoint.setY(
                        owner.endPointY + owner.priceChart.getY() - owner.endPoint.getHeight() / 2);
            }
        }
    }
}
