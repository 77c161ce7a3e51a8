/*
 * Click handler for a stopped strategy's row. It swaps the restart label for a loading indicator,
 * adds the strategy id to the fragment's loadingStrategyIds, and then calls topStrategy with the
 * id as a string.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

class SubscribeClickListener implements View.OnClickListener {
    final SubscribeFragment.StopStrategyAdapter adapter;
    final SubscribeFragment.StopViewHolder viewHolder;
    final HomeRecommendStrategyBean strategy;

    SubscribeClickListener(SubscribeFragment.StopStrategyAdapter adapter,SubscribeFragment.StopViewHolder viewHolder,HomeRecommendStrategyBean strategy){
        this.adapter = adapter;
        this.viewHolder = viewHolder;
        this.strategy = strategy;
    }

    @Override
    public void onClick(View v) {
        viewHolder.restartText.setVisibility(View.INVISIBLE);
        viewHolder.loadingPart.setVisibility(View.VISIBLE);
        // The id is recorded before the request starts. UnsubscribeCallback removes ids from this
        // set on success, and nothing here clears it on failure.
        adapter.fragment.loadingStrategyIds.add(Integer.valueOf(strategy.getStrategy()));
        adapter.fragment.topStrategy(strategy.getStrategy() + "");
    }
}
