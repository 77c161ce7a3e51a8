/*
 * Returns the chosen strategy to the calling activity. onCancel copies the item's id, creator,
 * name and four scores into a result Intent, sets RESULT_OK and finishes; onConfirm does nothing.
 */
package com.talrabex.celuechaogu.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.DialogFactory;

class StrategyPickConfirmListener implements DialogFactory.DialogActionCallback {

    final SearchShareItemClickListener parent;
    final AdapterView adapterView;
    final int position;

    StrategyPickConfirmListener(SearchShareItemClickListener parent,
                                AdapterView adapterView, int position) {
        this.parent = parent;
        this.adapterView = adapterView;
        this.position = position;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // The item at this position must be a HomeRecommendStrategyBean, or the cast throws
        // ClassCastException.
        HomeRecommendStrategyBean strategy = (HomeRecommendStrategyBean) adapterView.getItemAtPosition(position);
        Intent dataIntent = new Intent();
        dataIntent.putExtra("id", strategy.getSid());
        dataIntent.putExtra("userName", strategy.getCreator());
        dataIntent.putExtra("strategyName", strategy.getName());
        dataIntent.putExtra("returnScore", strategy.getReturnScore());
        dataIntent.putExtra("safeScore", strategy.getSafeScore());
        dataIntent.putExtra("handyScore", strategy.getHandyScore());
        dataIntent.putExtra("stableScore", strategy.getStableScore());

        // setResult comes before finish so that the caller's onActivityResult receives this
        // intent.
        parent.activity.setResult(Activity.RESULT_OK, dataIntent);
        parent.activity.finish();
    }
}
