/*
 * Runnable that reloads market data with loadData(false), the same argument the refresh button
 * uses.
 */
package com.talrabex.celuechaogu.activity;

class MarketRefreshOffRunnable implements Runnable {

    final StockMarketActivity activity;

    MarketRefreshOffRunnable(StockMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData(false);
    }
}
