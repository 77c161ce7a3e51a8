/*
 * Receives a page of K-line items, and when its index differs from the stored one, updates the
 * owner's paging state, prepends the items to klineDataList and re-renders.
 */
package com.talrabex.celuechaogu.chartView;

import com.talrabex.celuechaogu.util.StockMarketApi;

import java.util.List;

class PageResultHandler extends StockMarketApi.StockMarketListener {

    final CandleChartFragment owner;

    PageResultHandler(CandleChartFragment v) {
        this.owner = v;
    }

    @Override
    public void onPage(List<KLineItem> items, String totalText, String indexText) {
        // Integer.parseInt throws NumberFormatException when indexText is not a plain integer.
        int index = Integer.parseInt(indexText);
        // Prepend the older page unless it is the one already loaded
        if (index != owner.selectedIndex) {
            owner.selectedIndex = index;
            owner.stepSize = Integer.parseInt(totalText);
            // pageNo is one past the received index; for example, index 2 gives pageNo 3.
            owner.pageNo = owner.selectedIndex + 1;
            // Inserting at position 0 puts the new items ahead of those already held, and their
            // count tells renderMain how many were added.
            owner.klineDataList.addAll(0, items);
            owner.renderMain(items.size());
        }
    }
}
