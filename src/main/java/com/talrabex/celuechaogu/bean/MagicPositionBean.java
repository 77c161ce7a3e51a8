/*
 * Holds a position value together with its trade date and a today value, all kept as strings
 * exactly as received; no conversion or validation happens here.
 */
package com.talrabex.celuechaogu.bean;

public class MagicPositionBean {
    private String position;
    private String tradeDate;
    private String today;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }
}
