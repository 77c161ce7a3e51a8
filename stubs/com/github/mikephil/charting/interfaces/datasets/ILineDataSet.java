// Stand-in for the chart library's ILineDataSet: the type of the line sets a LineData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
