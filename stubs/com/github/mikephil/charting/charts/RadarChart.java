// Stand-in for the chart library's RadarChart: one spoke per x label, each data set drawn as a
// polygon (filled if asked) scaled on its y axis; the web is drawn when enabled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;

/**
 * Draws a radar chart in this view: a five-ring web, one closed polygon per data set, each scaled
 * from the y axis minimum and grown by phaseY, and x labels just outside the radius. Unlike the
 * library's RadarChart, this stub never draws the highlighted value, value texts or y-axis labels,
 * and it cannot be rotated by touch.
 */
public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis(YAxis.AxisDependency.LEFT);
    private boolean drawWeb = true;
    private float rotationAngle = 270f;
    private int webAlpha = 150;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChart(Context context) {
        super(context);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    public void setDrawWeb(boolean enabled) {
        this.drawWeb = enabled;
    }

    /** Angle in degrees (clockwise from the right) of the first spoke. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public float getRotationAngle() {
        return rotationAngle;
    }

    public void setWebAlpha(int alpha) {
        this.webAlpha = alpha;
    }

    private int spokeCount() {
        return Math.max(1, mData.getXCount());
    }

    private float[] point(float cx, float cy, float radius, int index) {
        double angle = Math.toRadians(rotationAngle + index * 360.0 / spokeCount());
        return new float[] {(float) (cx + radius * Math.cos(angle)), (float) (cy + radius * Math.sin(angle))};
    }

    @Override
    protected void drawChart(Canvas canvas) {
        float[] mm = mData.calcMinMax(null, Integer.MIN_VALUE, Integer.MAX_VALUE);
        if (mm == null) {
            mm = new float[] {0f, 1f};
        }
        yAxis.calculate(Math.min(0f, mm[0]), mm[1]);
        float min = yAxis.getAxisMinimum();
        float range = yAxis.getAxisMaximum() - min;

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.max(1f, Math.min(getWidth(), getHeight()) / 2f - dp(10f));
        int count = spokeCount();

        if (drawWeb) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, dp(1f)));
            paint.setColor(Color.rgb(122, 122, 122));
            paint.setAlpha(Math.max(0, Math.min(255, webAlpha)));
            for (int i = 0; i < count; i++) {
                float[] p = point(cx, cy, radius, i);
                canvas.drawLine(cx, cy, p[0], p[1], paint);
            }
            for (int ring = 1; ring <= 5; ring++) {
                Path path = new Path();
                for (int i = 0; i < count; i++) {
                    float[] p = point(cx, cy, radius * ring / 5f, i);
                    if (i == 0) {
                        path.moveTo(p[0], p[1]);
                    } else {
                        path.lineTo(p[0], p[1]);
                    }
                }
                path.close();
                canvas.drawPath(path, paint);
            }
        }

        for (int k = 0; k < mData.getDataSetCount(); k++) {
            DataSet<?> set = mData.getDataSetByIndex(k);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float r = (e.getVal() - min) / range * radius * phaseY;
                float[] p = point(cx, cy, Math.max(0f, r), e.getXIndex());
                if (i == 0) {
                    path.moveTo(p[0], p[1]);
                } else {
                    path.lineTo(p[0], p[1]);
                }
            }
            path.close();
            float lineWidth = 2.5f;
            if (set instanceof RadarDataSet) {
                RadarDataSet radarSet = (RadarDataSet) set;
                lineWidth = radarSet.getLineWidth();
                if (radarSet.isDrawFilledEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(radarSet.getFillColor());
                    paint.setAlpha(Math.max(0, Math.min(255, radarSet.getFillAlpha())));
                    canvas.drawPath(path, paint);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, dp(lineWidth)));
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        }

        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            textPaint.setColor(xAxis.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < mData.getXValCount(); i++) {
                float[] p = point(cx, cy, radius + dp(5f), i);
                canvas.drawText(mData.getXVals().get(i), p[0], p[1], textPaint);
            }
            textPaint.setTextAlign(Paint.Align.LEFT);
        }
    }
}
