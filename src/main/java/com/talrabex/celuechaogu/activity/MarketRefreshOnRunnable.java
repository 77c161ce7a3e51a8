/*
 * Runnable that reloads market data with loadData(true); the refresh button and
 * MarketRefreshOffRunnable pass false.
 */
package com.talrabex.celuechaogu.activity;

class MarketRefreshOnRunnable implements Runnable {

    final StockMarketActivity activity;

    MarketRefreshOnRunnable(StockMarketActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadData(true);
    }
}
