/*
 * Receives a page of K-line items, lays out chart heights on every call, and when the index is
 * new, updates paging state, prepends the items and redraws.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi;

import java.util.List;

class PageResultHandlerWithReset extends StockMarketApi.StockMarketListener {

    final CandleChartFragment2 owner;

    PageResultHandlerWithReset(CandleChartFragment2 v) {
        this.owner = v;
    }

    @Override
    public void onPage(List<KLineItem> items, String totalText, String indexText) {
        // Runs before the index check, so a repeated page still re-lays out the heights even
        // though nothing else changes.
        owner.layoutChartHeights();
        int index = Integer.parseInt(indexText);
        // Prepend the older page unless it is the one already loaded
        if (index != owner.highlightIndex) {
            owner.highlightIndex = index;
            owner.requestStep = Integer.parseInt(totalText);
            // requestOffset is one past the received index; for example, index 0 gives offset 1.
            owner.requestOffset = owner.highlightIndex + 1;
            owner.klineItems.addAll(0, items);
            // The number of prepended items is passed so drawing can account for how many were
            // added at the front.
            owner.drawByPriceMode(items.size());
        }
    }
}
