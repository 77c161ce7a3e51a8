package com.talrabex.celuechaogu.chartView;

/**
 * One K-line bar (day, week or month), filled by StockMarketApi.parseKlines and drawn by the candle
 * fragments. Prices "1"/forward are 前复权 (the newest bar keeps its own price), "2"/backward are 后复权;
 * change is close - preClose, changePercent and amplitude are in percent. The colours are set only on
 * the copies the fragments hand to the info rows.
 */
public class KLineItem {
    public int date;
    public String ticker;
    public double preClose, open, high, low, close;
    public double volume, amount, turnoverRate;
    public double change, changePercent, amplitude;
    public double ma1, ma2, ma3, ma4;
    public double volumeMa1, volumeMa2, volumeMa3, volumeMa4;
    public double backAdjClosePrice;
    public double open1, high1, low1, close1;
    public double open2, high2, low2, close2;
    public double forwardOpen, forwardHigh, forwardLow, forwardClose;
    public double backwardOpen, backwardHigh, backwardLow, backwardClose;
    public double adjMa1, adjMa2, adjMa3, adjMa4;
    public int openColor, highColor, lowColor, closeColor;
}
