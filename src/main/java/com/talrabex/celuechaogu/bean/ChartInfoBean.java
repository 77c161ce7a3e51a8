/*
 * Holds chart data for a strategy: an array of trade-date labels plus two ChartInfo series, one in
 * chartInfo and one in the shen300 field. Each series keeps its points as a single comma-separated
 * string, which getPointArrayReal splits on demand. drawdownStart and drawdownEnd are stored
 * beside the points as plain ints. The outer class and the nested ChartInfo are both Serializable,
 * so the whole structure can be passed as one object.
 */
package com.talrabex.celuechaogu.bean;

import android.text.TextUtils;

import java.io.Serializable;

public class ChartInfoBean implements Serializable {

    private String[] tradeDate;
    private ChartInfo chartInfo;
    private ChartInfo shen300;

    public String[] getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String[] tradeDate) {
        this.tradeDate = tradeDate;
    }

    public ChartInfo getChartInfo() {
        return chartInfo;
    }

    public void setChartInfo(ChartInfo chartInfo) {
        this.chartInfo = chartInfo;
    }

    public ChartInfo getShen300() {
        return shen300;
    }

    public void setShen300(ChartInfo shen300) {
        this.shen300 = shen300;
    }

    public static class ChartInfo implements Serializable {

        private int id;
        private int sid;
        private int drawdownStart;
        private int drawdownEnd;
        /**
         * Raw comma-separated point list as received; read individual elements through
         * getPointArrayReal.
         */
        private String pointArray;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSid() {
            return sid;
        }

        public void setSid(int sid) {
            this.sid = sid;
        }

        public int getDrawdownStart() {
            return drawdownStart;
        }

        public void setDrawdownStart(int drawdownStart) {
            this.drawdownStart = drawdownStart;
        }

        public int getDrawdownEnd() {
            return drawdownEnd;
        }

        public void setDrawdownEnd(int drawdownEnd) {
            this.drawdownEnd = drawdownEnd;
        }

        public String getPointArray() {
            return pointArray;
        }

        public void setPointArray(String pointArray) {
            this.pointArray = pointArray;
        }

        /**
         * Returns null when pointArray is null or empty, so callers must null-check. Otherwise it
         * splits on each comma without trimming: "1.2,3.4" gives {"1.2","3.4"}. String.split drops
         * trailing empty strings, so "1.2,3.4," gives the same two elements.
         */
        public String[] getPointArrayReal() {
            return TextUtils.isEmpty(pointArray) ? null : pointArray.split(",");
        }
    }
}
