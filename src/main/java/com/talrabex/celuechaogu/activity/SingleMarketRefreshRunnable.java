/*
 * Runnable that reloads the single-stock quote with loadQuote(false), the same argument the
 * refresh button uses.
 */
package com.talrabex.celuechaogu.activity;

class SingleMarketRefreshRunnable implements Runnable {

    final StockMarketSingleActivity activity;

    SingleMarketRefreshRunnable(StockMarketSingleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadQuote(false);
    }
}
