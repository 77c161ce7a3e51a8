/*
 * Bundles a strategy's chart data, its attributes and its summary with two year values, curYear
 * and lastYear. It reuses ChartInfoBean, StrategyDetailsBean.StrategyAttr and StrategyBean as they
 * are; nothing is derived here.
 */
package com.talrabex.celuechaogu.bean;

public class NaturalYearBean {
    /**
     * Year ints stored as received; both read 0 when never set.
     */
    private int curYear;
    private int lastYear;
    private ChartInfoBean strategyChart;
    private StrategyDetailsBean.StrategyAttr strategyAttr;
    private StrategyBean strategy;

    public ChartInfoBean getStrategyChart() {
        return strategyChart;
    }

    public void setStrategyChart(ChartInfoBean strategyChart) {
        this.strategyChart = strategyChart;
    }

    public StrategyBean getStrategy() {
        return strategy;
    }

    public void setStrategy(StrategyBean strategy) {
        this.strategy = strategy;
    }

    public StrategyDetailsBean.StrategyAttr getStrategyAttr() {
        return strategyAttr;
    }

    public void setStrategyAttr(StrategyDetailsBean.StrategyAttr strategyAttr) {
        this.strategyAttr = strategyAttr;
    }

    public int getCurYear() {
        return curYear;
    }

    public void setCurYear(int curYear) {
        this.curYear = curYear;
    }

    public int getLastYear() {
        return lastYear;
    }

    public void setLastYear(int lastYear) {
        this.lastYear = lastYear;
    }
}
