/*
 * Result of a review run: rank and count ints, return and drawdown floats, and the position
 * details, reused as StrategyDetailsBean.PositionDetails. Values are held exactly as set.
 */
package com.talrabex.celuechaogu.bean;

public class ReviewResultBean {
   private int rank;
    private int count;
    private float retaReturn;
    /**
     * Reuses the nested type from StrategyDetailsBean, so any change there changes what this
     * result carries.
     */
    private StrategyDetailsBean.PositionDetails detail;
     private float  retaDrawdown;

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public StrategyDetailsBean.PositionDetails getDetail() {
        return detail;
    }

    public void setDetail(StrategyDetailsBean.PositionDetails detail) {
        this.detail = detail;
    }

    public float getRetaReturn() {
        return retaReturn;
    }

    public void setRetaReturn(float retaReturn) {
        this.retaReturn = retaReturn;
    }

    public float getRetaDrawdown() {
        return retaDrawdown;
    }

    public void setRetaDrawdown(float retaDrawdown) {
        this.retaDrawdown = retaDrawdown;
    }
}
