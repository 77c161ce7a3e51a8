/*
 * Holds one row of index quote data, with items ordered and compared only by sortIndex, so ties in
 * sortIndex count as equal no matter what their prices are.
 */
package com.talrabex.celuechaogu.chartView;

public class ChartIndexItem implements Comparable {

    public String name;
    public double close;
    public double price;
    public double open;
    public double high;
    public double low;
    public double volume;
    public double amount;
    public int sortIndex;

    @Override
    public int compareTo(Object another) {
        // Passing anything other than a ChartIndexItem throws ClassCastException.
        return compareSortIndex((ChartIndexItem) another);
    }

    public int compareSortIndex(ChartIndexItem another) {
        // A lower sortIndex sorts first, so 3 against 5 gives -2.
        return sortIndex - another.sortIndex;
    }

    @Override
    public boolean equals(Object o) {
        return sortIndex == ((ChartIndexItem) o).sortIndex;
    }
}
