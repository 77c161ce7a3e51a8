// Stand-in for the chart library's BarLineChartBase: the base of the line and combined charts.
// Keeps the two y axes and the chart settings, shows a window of x slots (all of them, or at most
// the visible-range maximum), draws bars, candles and lines plainly with grid, labels, limit lines
// and highlight, and handles taps (highlight a value) and drags (scroll the window, or move the
// highlight when everything is in view; past the first x it tells the fork's fringe listener).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CandleDataSet;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;

import java.util.ArrayList;
import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean autoScaleMinMax = false;
    private int borderColor = Color.BLACK;
    private float borderWidth = 1f;
    private boolean drawBorders = false;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float visibleXRangeMaximum = Float.MAX_VALUE;
    private float visibleXRangeMinimum = 1f;
    private float dragDecelerationFrictionCoef = 0.9f;
    private boolean dragEnabled = true;
    private float extraBottomOffset = 0f;
    private boolean highlightPerDragEnabled = true;
    private boolean pinchZoom = false;
    private ChartTouchListener.OnDragFringeListener dragFringeListener;
    private OnCalculate onCalculate;

    /** Left edge of the shown window, in x slots. */
    private float lowestVisibleX = 0f;

    // Layout worked out by prepare().
    private final RectF content = new RectF();
    private int xCount = 1;
    private float visibleCount = 1f;

    // Touch state.
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private ChartTouchListener.ChartGesture gesture = ChartTouchListener.ChartGesture.NONE;
    private boolean fringeReported;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // ---- settings -------------------------------------------------------------------------

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    /** When on, the y range follows only the entries in the shown window. */
    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        this.autoScaleMinMax = enabled;
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    /** Border width in dp. */
    public void setBorderWidth(float widthDp) {
        this.borderWidth = widthDp;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    /** Stored only: the stand-in has no pinch zoom. */
    public void setScaleEnabled(boolean enabled) {
        this.scaleXEnabled = enabled;
        this.scaleYEnabled = enabled;
    }

    /** Stored only: the stand-in has no pinch zoom. */
    public void setScaleYEnabled(boolean enabled) {
        this.scaleYEnabled = enabled;
    }

    /** At most this many x slots are shown at once; the rest is reached by dragging. */
    public void setVisibleXRangeMaximum(float maxXRange) {
        this.visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Stored only: without zooming the window never gets smaller than the maximum. */
    public void setVisibleXRangeMinimum(float minXRange) {
        this.visibleXRangeMinimum = minXRange;
    }

    /** Stored only: the stand-in has no fling. */
    public void setDragDecelerationFrictionCoef(float coef) {
        this.dragDecelerationFrictionCoef = coef;
    }

    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    /** Extra space under the x labels, in dp. */
    public void setExtraBottomOffset(float offsetDp) {
        this.extraBottomOffset = offsetDp;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        this.highlightPerDragEnabled = enabled;
    }

    /** Stored only: the stand-in has no pinch zoom. */
    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setOnDragFringeListener(ChartTouchListener.OnDragFringeListener listener) {
        this.dragFringeListener = listener;
    }

    public void setOnCalculate(OnCalculate onCalculate) {
        this.onCalculate = onCalculate;
    }

    /** Puts this x index at the left edge of the shown window (kept inside the data). */
    public void moveViewToX(float xIndex) {
        this.lowestVisibleX = xIndex;
        if (mData != null) {
            clampWindow();
        }
        invalidate();
    }

    /** Left edge of the shown window, in x slots. */
    public float getLowestVisibleX() {
        return lowestVisibleX;
    }

    // ---- layout ---------------------------------------------------------------------------

    private void clampWindow() {
        xCount = Math.max(1, mData.getXCount());
        visibleCount = Math.min(xCount, Math.max(1f, visibleXRangeMaximum));
        float maxLeft = xCount - visibleCount;
        if (lowestVisibleX > maxLeft) {
            lowestVisibleX = maxLeft;
        }
        if (lowestVisibleX < 0f) {
            lowestVisibleX = 0f;
        }
    }

    private int fromX() {
        return (int) Math.floor(lowestVisibleX);
    }

    private int toX() {
        return (int) Math.ceil(lowestVisibleX + visibleCount) - 1;
    }

    private void calcAxis(YAxis axis) {
        int from = autoScaleMinMax ? fromX() : Integer.MIN_VALUE;
        int to = autoScaleMinMax ? toX() : Integer.MAX_VALUE;
        float[] mm = mData.calcMinMax(axis.getAxisDependency(), from, to);
        if (mm == null) {
            mm = mData.calcMinMax(null, from, to);
        }
        if (mm == null) {
            mm = new float[] {0f, 1f};
        }
        axis.calculate(mm[0], mm[1]);
    }

    private boolean labelsOutside(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled()
                && axis.getLabelPosition() == YAxis.YAxisLabelPosition.OUTSIDE_CHART;
    }

    private float widestLabel(YAxis axis) {
        textPaint.setTextSize(dp(axis.getTextSize()));
        float widest = 0f;
        for (float v : axis.getLabelValues()) {
            widest = Math.max(widest, textPaint.measureText(axis.getFormattedLabel(v)));
        }
        return widest;
    }

    private float textHeight(float sizeDp) {
        textPaint.setTextSize(dp(sizeDp));
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    /** Works out the window, the axis ranges and the content rectangle. */
    private void prepare() {
        clampWindow();
        calcAxis(axisLeft);
        calcAxis(axisRight);
        float left = dp(5f);
        float right = dp(5f);
        float top = dp(5f);
        float bottom = dp(5f);
        if (labelsOutside(axisLeft)) {
            left += widestLabel(axisLeft) + dp(5f);
            top = Math.max(top, textHeight(axisLeft.getTextSize()) / 2f);
        }
        if (labelsOutside(axisRight)) {
            right += widestLabel(axisRight) + dp(5f);
            top = Math.max(top, textHeight(axisRight.getTextSize()) / 2f);
        }
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            bottom += textHeight(xAxis.getTextSize()) + dp(xAxis.getYOffset());
        }
        bottom += dp(extraBottomOffset);
        float w = getWidth();
        float h = getHeight();
        content.set(left, top, Math.max(left + 1f, w - right), Math.max(top + 1f, h - bottom));
    }

    private float slotWidth() {
        return content.width() / visibleCount;
    }

    /** Pixel x of the middle of an x slot. */
    private float xToPixel(float x) {
        return content.left + (x - lowestVisibleX + 0.5f) * slotWidth();
    }

    /** Pixel y of a value on an axis, shrunk toward the bottom by the y animation. */
    private float yToPixel(YAxis axis, float value) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (value - axis.getAxisMinimum()) / range * content.height() * phaseY;
    }

    /** Pixel y of a value on an axis, without the animation (for labels and limit lines). */
    private float yToPixelFixed(YAxis axis, float value) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return content.bottom - (value - axis.getAxisMinimum()) / range * content.height();
    }

    private float pixelToY(YAxis axis, float py) {
        float range = axis.getAxisMaximum() - axis.getAxisMinimum();
        return axis.getAxisMinimum() + (content.bottom - py) / content.height() * range;
    }

    private boolean inWindow(int x) {
        return x >= fromX() - 1 && x <= toX() + 1;
    }

    /** Number of leading entries drawn under the x animation. */
    private int drawnCount(DataSet<?> set) {
        return (int) Math.ceil(set.getEntryCount() * phaseX);
    }

    // ---- drawing --------------------------------------------------------------------------

    @Override
    protected void drawChart(Canvas canvas) {
        prepare();
        List<Integer> xLabelSlots = xLabelSlots();
        drawGrid(canvas, xLabelSlots);
        drawLimitLines(canvas);

        int save = canvas.save();
        canvas.clipRect(content);
        List<DataSet<?>> sets = new ArrayList<>();
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            sets.add(mData.getDataSetByIndex(i));
        }
        for (DataSet<?> set : sets) {
            if (set instanceof BarDataSet) {
                drawBars(canvas, (BarDataSet) set);
            }
        }
        for (DataSet<?> set : sets) {
            if (set instanceof CandleDataSet) {
                drawCandles(canvas, (CandleDataSet) set);
            }
        }
        for (DataSet<?> set : sets) {
            if (set instanceof LineDataSet) {
                drawLine(canvas, (LineDataSet) set);
            }
        }
        canvas.restoreToCount(save);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(borderColor);
            paint.setStrokeWidth(dp(borderWidth));
            canvas.drawRect(content, paint);
        }
        drawYLabels(canvas, axisLeft);
        drawYLabels(canvas, axisRight);
        drawXLabels(canvas, xLabelSlots);
        drawHighlight(canvas);
        reportEndCircle(sets);
    }

    /** x slots that get a label (and a vertical grid line). */
    private List<Integer> xLabelSlots() {
        List<Integer> slots = new ArrayList<>();
        if (!xAxis.getSpecifiedValues().isEmpty()) {
            return slots;
        }
        List<String> labels = mData.getXVals();
        int from = Math.max(0, fromX());
        int to = Math.min(labels.size() - 1, toX());
        int step;
        if (xAxis.isLabelsToSkipCustom()) {
            step = xAxis.getLabelsToSkip() + 1;
        } else {
            textPaint.setTextSize(dp(xAxis.getTextSize()));
            float widest = 0f;
            for (int i = from; i <= to; i++) {
                widest = Math.max(widest, textPaint.measureText(labels.get(i)));
            }
            step = Math.max(1, (int) Math.ceil((widest + dp(6f)) / slotWidth()));
        }
        for (int i = from; i <= to; i++) {
            if (i % step == 0) {
                slots.add(i);
            }
        }
        return slots;
    }

    private void drawGrid(Canvas canvas, List<Integer> xLabelSlots) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setPathEffect(null);
        paint.setStrokeWidth(Math.max(1f, dp(0.5f)));
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            if (axis.isDrawGridLinesEnabled()) {
                paint.setColor(axis.getGridColor());
                for (float v : axis.getLabelValues()) {
                    float y = yToPixelFixed(axis, v);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
            }
            if (axis.isDrawZeroLineEnabled() && axis.getAxisMinimum() <= 0f && axis.getAxisMaximum() >= 0f) {
                paint.setColor(axis.getZeroLineColor());
                float y = yToPixelFixed(axis, 0f);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                float x = axis == axisLeft ? content.left : content.right;
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
        }
        if (xAxis.isEnabled()) {
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                for (int slot : xLabelSlots) {
                    float x = xToPixel(slot);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setColor(Color.GRAY);
                canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
            }
        }
    }

    private void drawLimitLines(Canvas canvas) {
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            for (LimitLine line : axis.getLimitLines()) {
                float y = yToPixelFixed(axis, line.getLimit());
                if (y < content.top - 1f || y > content.bottom + 1f) {
                    continue;
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(line.getLineColor());
                paint.setStrokeWidth(dp(line.getLineWidth()));
                paint.setPathEffect(line.getDashPathEffect());
                Path path = new Path();
                path.moveTo(content.left, y);
                path.lineTo(content.right, y);
                canvas.drawPath(path, paint);
                paint.setPathEffect(null);
                if (line.getLabel().length() > 0) {
                    textPaint.setTextSize(dp(line.getTextSize()));
                    textPaint.setColor(line.getTextColor());
                    float tx;
                    if (line.getLabelPosition() == LimitLine.LimitLabelPosition.LEFT_TOP) {
                        tx = content.left + dp(4f);
                    } else {
                        tx = content.right - dp(4f) - textPaint.measureText(line.getLabel());
                    }
                    canvas.drawText(line.getLabel(), tx, y - dp(2f), textPaint);
                }
            }
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        float base = Math.max(axis.getAxisMinimum(), Math.min(0f, axis.getAxisMaximum()));
        float yBase = yToPixel(axis, base);
        float half = slotWidth() * (1f - set.getBarSpace()) / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        int n = drawnCount(set);
        for (int i = 0; i < n; i++) {
            BarEntry e = set.getEntryForIndex(i);
            if (!inWindow(e.getXIndex())) {
                continue;
            }
            float cx = xToPixel(e.getXIndex());
            float y = yToPixel(axis, e.getVal());
            paint.setColor(set.getColor(i));
            canvas.drawRect(cx - half, Math.min(y, yBase), cx + half, Math.max(y, yBase), paint);
        }
    }

    private void drawCandles(Canvas canvas, CandleDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        float half = slotWidth() * (1f - 2f * set.getBarSpace()) / 2f;
        paint.setPathEffect(null);
        int n = drawnCount(set);
        for (int i = 0; i < n; i++) {
            CandleEntry e = set.getEntryForIndex(i);
            if (!inWindow(e.getXIndex())) {
                continue;
            }
            float cx = xToPixel(e.getXIndex());
            int color = set.getColor(i);
            paint.setColor(color);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Math.max(1f, dp(1f)));
            canvas.drawLine(cx, yToPixel(axis, e.getHigh()), cx, yToPixel(axis, e.getLow()), paint);
            float yOpen = yToPixel(axis, e.getOpen());
            float yClose = yToPixel(axis, e.getClose());
            if (e.getClose() == e.getOpen()) {
                canvas.drawLine(cx - half, yOpen, cx + half, yOpen, paint);
                continue;
            }
            Paint.Style style = e.getClose() > e.getOpen()
                    ? set.getIncreasingPaintStyle() : set.getDecreasingPaintStyle();
            paint.setStyle(style);
            canvas.drawRect(cx - half, Math.min(yOpen, yClose), cx + half, Math.max(yOpen, yClose), paint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        YAxis axis = getAxis(set.getAxisDependency());
        int n = drawnCount(set);
        List<PointF> points = new ArrayList<>();
        List<Integer> indices = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            if (!inWindow(e.getXIndex())) {
                continue;
            }
            points.add(new PointF(xToPixel(e.getXIndex()), yToPixel(axis, e.getVal())));
            indices.add(i);
        }
        if (points.isEmpty()) {
            return;
        }
        paint.setPathEffect(null);
        if (set.isDrawFilledEnabled() && points.size() > 1) {
            Path fill = new Path();
            fill.moveTo(points.get(0).x, content.bottom);
            for (PointF p : points) {
                fill.lineTo(p.x, p.y);
            }
            fill.lineTo(points.get(points.size() - 1).x, content.bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(Math.max(0, Math.min(255, set.getFillAlpha())));
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Math.max(1f, dp(set.getLineWidth())));
        if (set.getColors().size() <= 1) {
            Path path = new Path();
            path.moveTo(points.get(0).x, points.get(0).y);
            for (int k = 1; k < points.size(); k++) {
                path.lineTo(points.get(k).x, points.get(k).y);
            }
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
        } else {
            for (int k = 0; k + 1 < points.size(); k++) {
                paint.setColor(set.getColor(indices.get(k)));
                canvas.drawLine(points.get(k).x, points.get(k).y,
                        points.get(k + 1).x, points.get(k + 1).y, paint);
            }
        }
        if (set.isDrawCirclesEnabled() && set.getCircleRadius() > 0f) {
            float radius = dp(set.getCircleRadius());
            for (int k = 0; k < points.size(); k++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor(indices.get(k)));
                canvas.drawCircle(points.get(k).x, points.get(k).y, radius, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(Color.WHITE);
                    canvas.drawCircle(points.get(k).x, points.get(k).y, radius / 2f, paint);
                }
            }
        }
    }

    private void drawYLabels(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(axis.getTextSize()));
        textPaint.setColor(axis.getTextColor());
        float th = textHeight(axis.getTextSize());
        boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        boolean left = axis == axisLeft;
        for (float v : axis.getLabelValues()) {
            String text = axis.getFormattedLabel(v);
            float w = textPaint.measureText(text);
            float y = yToPixelFixed(axis, v);
            float baseline;
            if (inside) {
                baseline = y - th < content.top ? y + th * 0.8f : y - dp(2f);
            } else {
                baseline = y + th / 3f;
            }
            float x;
            if (left) {
                x = inside ? content.left + dp(5f) : content.left - dp(5f) - w;
            } else {
                x = inside ? content.right - dp(5f) - w : content.right + dp(5f);
            }
            canvas.drawText(text, x, baseline, textPaint);
        }
    }

    private void drawXLabels(Canvas canvas, List<Integer> slots) {
        if (!xAxis.isEnabled() || !xAxis.isDrawLabelsEnabled()) {
            return;
        }
        textPaint.setTextSize(dp(xAxis.getTextSize()));
        textPaint.setColor(xAxis.getTextColor());
        float baseline = content.bottom + dp(xAxis.getYOffset()) - textPaint.getFontMetrics().ascent;
        List<String> specified = xAxis.getSpecifiedValues();
        if (!specified.isEmpty()) {
            int n = specified.size();
            for (int k = 0; k < n; k++) {
                float cx = content.left + (k + 0.5f) / n * content.width();
                drawCentered(canvas, specified.get(k), cx, baseline);
            }
            return;
        }
        List<String> labels = mData.getXVals();
        for (int slot : slots) {
            String text = labels.get(slot);
            if (text != null && text.length() > 0) {
                drawCentered(canvas, text, xToPixel(slot), baseline);
            }
        }
    }

    private void drawCentered(Canvas canvas, String text, float cx, float baseline) {
        float w = textPaint.measureText(text);
        float x = Math.max(0f, Math.min(getWidth() - w, cx - w / 2f));
        canvas.drawText(text, x, baseline, textPaint);
    }

    private void drawHighlight(Canvas canvas) {
        if (highlighted == null) {
            return;
        }
        int xi = highlighted.getXIndex();
        if (xi < fromX() || xi > toX()) {
            return;
        }
        float px = xToPixel(xi);
        Float firstY = null;
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.STROKE);
        for (int k = 0; k < mData.getDataSetCount(); k++) {
            DataSet<?> set = mData.getDataSetByIndex(k);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            Entry e = set.getEntryForXIndex(xi);
            if (e == null) {
                continue;
            }
            YAxis axis = getAxis(set.getAxisDependency());
            float value = e instanceof CandleEntry ? ((CandleEntry) e).getClose() : e.getVal();
            float py = yToPixel(axis, value);
            paint.setColor(set.getHighLightColor());
            boolean horizontal = false;
            if (set instanceof LineDataSet) {
                paint.setStrokeWidth(Math.max(1f, dp(((LineDataSet) set).getHighlightLineWidth())));
                horizontal = ((LineDataSet) set).isHorizontalHighlightIndicatorEnabled();
            } else {
                paint.setStrokeWidth(Math.max(1f, dp(1f)));
                if (set instanceof CandleDataSet) {
                    horizontal = ((CandleDataSet) set).isHorizontalHighlightIndicatorEnabled();
                }
            }
            canvas.drawLine(px, content.top, px, content.bottom, paint);
            if (horizontal) {
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (firstY == null) {
                firstY = py;
            }
        }
        MarkerView xView = xAxis.getCoordinateView();
        if (xView != null && xi < mData.getXValCount()) {
            xView.refreshContent(mData.getXVals().get(xi));
            xView.measureAndLayout();
            float w = xView.getWidth();
            float x = Math.max(0f, Math.min(getWidth() - w, px - w / 2f));
            xView.draw(canvas, x, content.bottom);
        }
        if (firstY == null) {
            return;
        }
        for (YAxis axis : new YAxis[] {axisLeft, axisRight}) {
            MarkerView view = axis.getCoordinateView();
            if (view == null || !axis.isEnabled()) {
                continue;
            }
            view.refreshContent(axis.getFormattedLabel(pixelToY(axis, firstY)));
            view.measureAndLayout();
            float w = view.getWidth();
            boolean inside = axis.getLabelPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
            float x;
            if (axis == axisLeft) {
                x = inside ? content.left : Math.max(0f, content.left - w);
            } else {
                x = inside ? content.right - w : Math.min(getWidth() - w, content.right);
            }
            view.draw(canvas, x, firstY - view.getHeight() / 2f);
        }
    }

    /** Tells the OnCalculate listener where the first line with entries ends. */
    private void reportEndCircle(List<DataSet<?>> sets) {
        if (onCalculate == null) {
            return;
        }
        for (DataSet<?> set : sets) {
            if (set instanceof LineDataSet && set.getEntryCount() > 0) {
                int n = Math.max(1, drawnCount(set));
                Entry last = set.getEntryForIndex(n - 1);
                YAxis axis = getAxis(set.getAxisDependency());
                onCalculate.onEndCircle(new PointF(xToPixel(last.getXIndex()), yToPixel(axis, last.getVal())));
                return;
            }
        }
    }

    // ---- touch ----------------------------------------------------------------------------

    /**
     * Highlights the highlight-enabled entry nearest to this pixel x. With onlyIfChanged the
     * listener is not told again about the value already highlighted.
     */
    private void highlightAt(float px, boolean onlyIfChanged) {
        int xi = Math.round(lowestVisibleX + (px - content.left) / slotWidth() - 0.5f);
        xi = Math.max(0, Math.min(xCount - 1, xi));
        int bestSet = -1;
        int bestX = -1;
        int bestDistance = Integer.MAX_VALUE;
        for (int k = 0; k < mData.getDataSetCount(); k++) {
            DataSet<?> set = mData.getDataSetByIndex(k);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int i = 0; i < set.getEntryCount(); i++) {
                int x = set.getEntryForIndex(i).getXIndex();
                int d = Math.abs(x - xi);
                if (d < bestDistance) {
                    bestDistance = d;
                    bestSet = k;
                    bestX = x;
                }
            }
        }
        Highlight h = bestSet < 0 ? null : new Highlight(bestX, bestSet);
        if (onlyIfChanged) {
            boolean same = h == null ? highlighted == null
                    : highlighted != null && highlighted.getXIndex() == h.getXIndex()
                            && highlighted.getDataSetIndex() == h.getDataSetIndex();
            if (same) {
                return;
            }
        }
        highlightValue(h, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isTouchEnabled() || mData == null) {
            return super.onTouchEvent(event);
        }
        prepare();
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                fringeReported = false;
                gesture = ChartTouchListener.ChartGesture.NONE;
                if (gestureListener != null) {
                    gestureListener.onChartGestureStart(event, gesture);
                }
                return true;
            case MotionEvent.ACTION_MOVE: {
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (gesture == ChartTouchListener.ChartGesture.NONE
                        && (Math.abs(x - downX) > slop || Math.abs(y - downY) > slop)) {
                    gesture = ChartTouchListener.ChartGesture.DRAG;
                    ViewParent parent = getParent();
                    if (parent != null && dragEnabled) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (gesture == ChartTouchListener.ChartGesture.DRAG && dragEnabled) {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    if (visibleCount < xCount) {
                        lowestVisibleX -= dx / slotWidth();
                        clampWindow();
                        if (gestureListener != null) {
                            gestureListener.onChartTranslate(event, dx, dy);
                        }
                        invalidate();
                    } else if (highlightPerDragEnabled) {
                        highlightAt(x, true);
                    }
                    if (lowestVisibleX <= 0f && dx > 0f && !fringeReported && dragFringeListener != null) {
                        fringeReported = true;
                        dragFringeListener.onDragToLeftFringe();
                    }
                }
                lastX = x;
                lastY = y;
                return true;
            }
            case MotionEvent.ACTION_UP:
                if (gesture == ChartTouchListener.ChartGesture.NONE) {
                    gesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    if (gestureListener != null) {
                        gestureListener.onChartSingleTapped(event);
                    }
                    highlightAt(x, false);
                }
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, gesture);
                }
                gesture = ChartTouchListener.ChartGesture.NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gestureListener != null) {
                    gestureListener.onChartGestureEnd(event, gesture);
                }
                gesture = ChartTouchListener.ChartGesture.NONE;
                return true;
            default:
                return true;
        }
    }
}
