// Stand-in for the chart library's LineDataSet: a line series with its line, circle, fill and
// highlight settings.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private List<Integer> circleColors = new ArrayList<>();
    private float circleRadius = 4f;
    private boolean drawCircleHole = true;
    private boolean drawCircles = true;
    private boolean drawFilled = false;
    private boolean drawHorizontalHighlightIndicator = true;
    private int fillAlpha = 85;
    private int fillColor = Color.rgb(140, 234, 255);
    private float highlightLineWidth = 0.5f;
    /**
     * Default 1 here but 2.5 in the library, whose setLineWidth also clamps to 0.2–10 and converts
     * dp to pixels; this stub stores the value as given.
     */
    private float lineWidth = 1f;

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public void setCircleColor(int color) {
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    public void setCircleColors(int[] colors) {
        circleColors = new ArrayList<>();
        for (int c : colors) {
            circleColors.add(c);
        }
    }

    /**
     * Gives black for an empty list and uses the absolute index for a negative one; the library
     * throws in both cases.
     */
    public int getCircleColor(int index) {
        if (circleColors.isEmpty()) {
            return Color.BLACK;
        }
        return circleColors.get(Math.abs(index) % circleColors.size());
    }

    public void setCircleRadius(float radiusDp) {
        this.circleRadius = radiusDp;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setDrawCircleHole(boolean enabled) {
        this.drawCircleHole = enabled;
    }

    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void setDrawCircles(boolean enabled) {
        this.drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    public void setDrawFilled(boolean enabled) {
        this.drawFilled = enabled;
    }

    public boolean isDrawFilledEnabled() {
        return drawFilled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        this.drawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return drawHorizontalHighlightIndicator;
    }

    public void setFillAlpha(int alpha) {
        this.fillAlpha = alpha;
    }

    public int getFillAlpha() {
        return fillAlpha;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setHighlightLineWidth(float widthDp) {
        this.highlightLineWidth = widthDp;
    }

    public float getHighlightLineWidth() {
        return highlightLineWidth;
    }

    public void setLineWidth(float widthDp) {
        this.lineWidth = widthDp;
    }

    public float getLineWidth() {
        return lineWidth;
    }
}
