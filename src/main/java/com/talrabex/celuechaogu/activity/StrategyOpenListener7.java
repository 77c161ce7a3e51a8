/*
 * Click listener for a row in SearchActivity.StrategyResultAdapter. It opens
 * StrategyDetailsActivityNew with the sid, name and color of the strategy bound when the listener
 * was created.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

class StrategyOpenListener7 implements View.OnClickListener {
    final SearchActivity.StrategyResultAdapter sectionAdapter;
    final HomeRecommendStrategyBean strategy;

    StrategyOpenListener7(SearchActivity.StrategyResultAdapter sectionAdapter, HomeRecommendStrategyBean strategy) {
        this.sectionAdapter = sectionAdapter;
        // The bean is fixed at construction, so each row needs its own listener instance.
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(sectionAdapter.searchActivity.activity, StrategyDetailsActivityNew.class);
        intent.putExtra("id", strategy.getSid());
        intent.putExtra("name", strategy.getName());
        intent.putExtra("color", strategy.getColor());
        sectionAdapter.searchActivity.startActivity(intent);
    }
}
