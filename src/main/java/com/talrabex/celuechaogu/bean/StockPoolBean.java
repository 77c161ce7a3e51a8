/*
 * Pairs a StockBean with an operation type, a position string, a display label and a drawable
 * resource id. setType derives the label and drawable from the type, and compareTo orders entries
 * by type, so a sorted list groups them as sell, decrease, buy, increase, keep.
 */
package com.talrabex.celuechaogu.bean;

import com.talrabex.celuechaogu.R;

public class StockPoolBean implements Comparable {
    /**
     * The five TYPE_ values run from 0 to 4 and are the literals setType switches on; their
     * numeric order is also the sort order used by compareTo.
     */
    public static final int TYPE_SELL = 0;//卖出

    public static final int TYPE_DECREASE = 1;//减仓
    public static final int TYPE_BUY = 2;//买入
    public static final int TYPE_INCREASE = 3;//加仓
    public static final int TYPE_KEEP = 4;//持有

    private StockBean stock;

    private int type;

    private String op;

    private String position;

    private int opBg;

    public int getOpBg() {
        return opBg;
    }

    public void setOpBg(int opBg) {
        this.opBg = opBg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
        // A type outside 0 to 4 is stored but leaves op and opBg as they were, so a fresh bean
        // keeps a null op and an opBg of 0; calling setOp after setType replaces the derived
        // label.
        switch (type) {
            case 0:
                op = "卖出";
                opBg = R.drawable.strategy_details_op_bg_rounded_sell;
                break;

            case 1:
                op = "减仓";
                opBg = R.drawable.strategy_details_op_bg_rounded_decrease;
                break;

            case 2:
                op = "买入";
                opBg = R.drawable.strategy_details_op_bg_rounded_buy;
                break;

            case 3:
                op = "加仓";
                opBg = R.drawable.strategy_details_op_bg_rounded_increase;
                break;

            case 4:
                op = "持有";
                opBg = R.drawable.strategy_details_op_bg_rounded_keep;
                break;
        }
    }

    public StockBean getStock() {
        return stock;
    }

    public void setStock(StockBean stock) {
        this.stock = stock;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    @Override
    public int compareTo(Object o) {
        // The argument must be a non-null StockPoolBean, or the cast or the getType call throws;
        // for example, type 0 against type 2 gives -2, which puts the sell entry first.
        StockPoolBean o1 = (StockPoolBean) o;
        return type - o1.getType();
    }
}
