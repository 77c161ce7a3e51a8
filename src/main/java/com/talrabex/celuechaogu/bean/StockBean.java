/*
 * Describes one stock operation within a strategy: name, symbol, position, rise text and an adjust
 * code for sell, decrease, buy, increase, keep or suspended. The label text and background are
 * derived lazily from adjust by initColorAndOpText. That method maps each code to a Chinese label
 * and a drawable resource id. Equality and hashing use only symbol, while ordering uses only
 * adjust, so sorting groups stocks by operation and is not consistent with equals.
 */
package com.talrabex.celuechaogu.bean;

import android.text.TextUtils;

import com.talrabex.celuechaogu.R;

/**
 * 操作的股票详情
 */
public class StockBean implements Comparable {

    public static final int TYPE_BUY = 2;
    public static final int TYPE_DECREASE = 1;
    public static final int TYPE_INCREASE = 3;
    public static final int TYPE_KEEP = 4;
    public static final int TYPE_SELL = 0;
    public static final int TYPE_SUSPENDED = 5;

    /**
     * Codes match the TYPE_ constants above, ranging 0 to 5.
     */
    private int adjust;//0-卖出	1-减仓	2-买入	3-加仓	4-持有	5-停牌

    private String name;
    private String symbol;
    private int position;//仓位
    private String rise;
    private String opText;
    /**
     * Holds a drawable resource id, set by initColorAndOpText; 0 means not yet initialized.
     */
    private int color;

    /**
     * Initializes when the field is 0; once set it stays, even if adjust changes later.
     */
    public int getColor() {
        if (color == 0) {
            initColorAndOpText();
        }
        return color;

    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Same lazy rule as getColor, triggered by a null or empty label; a later adjust change does
     * not refresh it.
     */
    public String getOpText() {
        if (TextUtils.isEmpty(opText)) {
            initColorAndOpText();
        }
        return opText;
    }

    public void setOpText(String opText) {
        this.opText = opText;
    }

    public String getRise() {
        return rise;
    }

    public void setRise(String rise) {
        this.rise = rise;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getAdjust() {
        return adjust;
    }

    public void setAdjust(int adjust) {
        this.adjust = adjust;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StockBean)) {
            return false;
        }
        // TextUtils.equals treats two null symbols as equal, matching hashCode's 0 for a null
        // symbol.
        return TextUtils.equals(((StockBean) o).getSymbol(), symbol);
    }

    @Override
    public int hashCode() {
        return symbol == null ? 0 : symbol.hashCode();
    }

    /**
     * Sets both fields together so the label and background always agree. An adjust outside 0 to 5
     * matches no case and leaves both unchanged, so getColor returns 0, getOpText returns the
     * empty value, and both getters re-run this method on every call.
     */
    public void initColorAndOpText() {
        switch (adjust) {
            case TYPE_SELL:
                opText = "卖出";
                color = R.drawable.strategy_details_op_bg_rounded_sell;
                break;
            case TYPE_DECREASE:
                opText = "减仓";
                color = R.drawable.strategy_details_op_bg_rounded_decrease;
                break;
            case TYPE_BUY:
                opText = "买入";
                color = R.drawable.strategy_details_op_bg_rounded_buy;
                break;
            case TYPE_INCREASE:
                opText = "加仓";
                color = R.drawable.strategy_details_op_bg_rounded_increase;
                break;
            case TYPE_KEEP:
                opText = "持有";
                color = R.drawable.strategy_details_op_bg_rounded_keep;
                break;
            case TYPE_SUSPENDED:
                opText = "停牌";
                color = R.drawable.strategy_details_op_bg_rounded_suspended;
                break;
        }

    }

    /**
     * Orders ascending by adjust: sell 0, decrease 1, buy 2, increase 3, keep 4, suspended 5. For
     * example, buy compared with sell gives 2 - 0 = 2, so sell sorts first.
     */
    @Override
    public int compareTo(Object o) {
        return adjust - ((StockBean) o).getAdjust();
    }
}
