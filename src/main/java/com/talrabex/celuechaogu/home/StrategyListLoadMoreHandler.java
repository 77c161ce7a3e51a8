/*
 * Moves the fragment to the next page and requests it; the request callback steps page back if
 * that later page fails.
 */
package com.talrabex.celuechaogu.home;

import in.srain.cube.views.loadmore.a_2;
import in.srain.cube.views.loadmore.d;

class StrategyListLoadMoreHandler implements d {
    final StrategyListFragment fragment;
    StrategyListLoadMoreHandler(StrategyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a_2 loadMoreView) {
        fragment.page++;
        // 加载数据
        fragment.loadData();
    }
}
