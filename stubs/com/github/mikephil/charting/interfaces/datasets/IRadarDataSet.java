// Stand-in for the chart library's IRadarDataSet: the type of the radar sets a RadarData holds.
package com.github.mikephil.charting.interfaces.datasets;

public interface IRadarDataSet {
}
