/*
 * Quote snapshot for one stock: five levels of bid and ask prices and counts (buyPrice1..5 and
 * buyCount1..5, plus the sell equivalents), volume, current price and previous close. All fields
 * are public and set directly. Most are strings, but prevClosePrice is a double, so comparing it
 * with currentPrice means parsing the string first.
 */
package com.talrabex.celuechaogu.bean;

import java.io.Serializable;

public class MarketStockDetailsBean implements Serializable {

    public String buyCount3;//买三量
    public String sellCount3;//卖三量

    public String buyCount4;
    public String sellCount4;

    public String buyCount5;
    public String sellCount5;

    public String buyCount1;
    public String sellCount1;

    public String buyPrice4;
    public String sellPrice4;

    public String buyPrice5;
    public String sellPrice5;

    public String buyCount2;
    public String sellCount2;

    public String buyPrice2;
    public String sellPrice2;

    public String volume;//成交的股票数
    public String buyPrice3;
    public String sellPrice3;

    public String buyPrice1;
    public String sellPrice1;
    public double prevClosePrice;//昨收价
    public String belongTo;
    public String exchange;
    public String currentTime;
    public String currentPrice;//当前价格

    public int stockType;
    public String stockName;
    public String stockId;

}
