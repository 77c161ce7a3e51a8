// Stand-in for the chart library's ChartTouchListener: only its nested gesture kinds and the
// fork's left-fringe drag callback (the touch handling itself lives in BarLineChartBase).
package com.github.mikephil.charting.listener;

public final class ChartTouchListener {
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP
    }

    /** Told when a drag tries to move the view past the first x index. */
    public interface OnDragFringeListener {
        void onDragToLeftFringe();
    }

    private ChartTouchListener() {
    }
}
