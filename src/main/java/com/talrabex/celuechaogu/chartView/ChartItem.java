/*
 * Holds one chart point: price, volume and text fields, keyed by a time string in HH:MM form.
 * Sorting uses hour and minute parsed out of that string, while equality compares the raw string
 * itself.
 */
package com.talrabex.celuechaogu.chartView;

import android.text.TextUtils;

public class ChartItem implements Comparable {
    public String code;
    public String time;
    public double open;
    public double high;
    public double low;
    public double close;
    public double volume;
    public double amount;
    public double average;
    public double ratio;
    public double change;
    public double changeRate;
    public String label;
    public String source;
    public int index;
    public String title;
    public String subtitle;
    public String unit;
    // Filled by StockMarketApi.parseChart besides the fields above: high is the minute's last price,
    // open the previous close, amount the volume in shares, volume the turnover, label the data time.
    public String tradeDate, ticker, shortName, exchangeCode, dataDate, currencyCode;
    public double openPrice, highPrice, lowPrice;

    public ChartItem() {
    }

    @Override
    public int compareTo(Object another) {
        return compareByTime((ChartItem) another);
    }

    /**
     * Reads the first two characters of time, so "09:35" gives 9; an empty time or a non-numeric
     * prefix gives 0.
     */
    public int getHour() {
        int result = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                result = Integer.parseInt(time.substring(0, 2));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads everything after the fourth character onward, so "09:35" gives 35; an empty time or
     * non-numeric text gives 0.
     */
    public int getMinute() {
        int result = 0;
        if (!TextUtils.isEmpty(time)) {
            try {
                result = Integer.parseInt(time.substring(3));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Hours decide the order first and minutes only break ties, so "10:05" against "09:59" gives
     * 10-9=1, which is positive.
     */
    public int compareByTime(ChartItem another) {
        if (getHour() == another.getHour()) {
            return getMinute() - another.getMinute();
        } else {
            return getHour() - another.getHour();
        }
    }

    @Override
    public boolean equals(Object o) {
        // Needs a non-null time on this item, and the argument must be a ChartItem.
        return time.equals(((ChartItem) o).time);
    }
}
