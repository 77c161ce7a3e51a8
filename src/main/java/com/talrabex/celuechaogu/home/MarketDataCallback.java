/*
 * Receives each index snapshot from StockMarketApi, replaces the fragment's map with it and
 * redraws the three index tiles.
 */
package com.talrabex.celuechaogu.home;

import java.util.Map;

import com.talrabex.celuechaogu.util.StockMarketApi;

class MarketDataCallback extends StockMarketApi.StockMarketListener {
    final HomeFragment fragment;

    MarketDataCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSnapshot(Map<String, Map<String, String>> result) {
        // The map is replaced, not merged, so an index missing from this snapshot keeps its old
        // text on screen but disappears from the map.
        fragment.marketData = result;
        fragment.bindMarketIndexes();
    }
}
