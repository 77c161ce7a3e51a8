/*
 * Click listener for a strategy row in the mixed search results. It opens
 * StrategyDetailsActivityNew with the sid, name and color of the strategy bound when the listener
 * was created.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

class StrategyOpenListener3 implements View.OnClickListener {
    final SearchActivity.MixedResultAdapter adapter;
    final HomeRecommendStrategyBean strategy;

    StrategyOpenListener3(SearchActivity.MixedResultAdapter adapter, HomeRecommendStrategyBean strategy) {
        this.adapter = adapter;
        // The bean is fixed at construction, so each row needs its own listener instance.
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.searchActivity.activity, StrategyDetailsActivityNew.class);
        intent.putExtra("id", strategy.getSid());
        intent.putExtra("name", strategy.getName());
        intent.putExtra("color", strategy.getColor());
        adapter.searchActivity.startActivity(intent);
    }
}
