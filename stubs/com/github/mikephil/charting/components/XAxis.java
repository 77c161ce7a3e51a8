// Stand-in for the chart library's XAxis: position, labels to skip, vertical text offset and the
// fork's list of labels to show instead of the x labels.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int labelsToSkip = 0;
    private boolean customLabelsToSkip = false;
    private float yOffset = 5f;
    private List<String> specifiedValues = new ArrayList<>();

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** Draws one label, then skips this many; below zero counts as zero. */
    public void setLabelsToSkip(int count) {
        this.labelsToSkip = Math.max(0, count);
        this.customLabelsToSkip = true;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }

    /** False until setLabelsToSkip is called; the chart then picks a skip that avoids overlap. */
    public boolean isLabelsToSkipCustom() {
        return customLabelsToSkip;
    }

    /** Space in dp between the chart's bottom edge and the labels. */
    public void setYOffset(float offsetDp) {
        this.yOffset = offsetDp;
    }

    public float getYOffset() {
        return yOffset;
    }

    /**
     * Labels to show instead of the x labels, spread evenly under the chart (label k in the
     * middle of the k-th of n equal parts). An empty list or null brings back the x labels.
     */
    public void setDrawSpecifiedValues(List<String> values) {
        this.specifiedValues = values == null ? new ArrayList<String>() : new ArrayList<>(values);
    }

    public List<String> getSpecifiedValues() {
        return specifiedValues;
    }
}
