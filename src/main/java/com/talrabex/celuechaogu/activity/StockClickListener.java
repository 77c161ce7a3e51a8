package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.bean.StockBean;

class StockClickListener implements View.OnClickListener {
    final StrategyDetailsActivityNew.StockListAdapter holder;
    final StockBean stock;

    StockClickListener(StrategyDetailsActivityNew.StockListAdapter listAdapter, StockBean stockBean) {
        holder = listAdapter;
        stock = stockBean;
    }

    @Override
    public void onClick(View view) {
        // Opens the stock's quote screen through the adapter's activity, keyed by its symbol and
        // name.
        holder.activity.openStockMarket(stock.getSymbol(), stock.getName());
    }
}
