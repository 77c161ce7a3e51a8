/*
 * Opens StrategyDetailsActivityNew for a tapped subscription and waits for a result.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

class SubscribeItemClickListener implements AdapterView.OnItemClickListener {
    final SubscribeHistoryActivity activity;

    SubscribeItemClickListener(SubscribeHistoryActivity subscribeActivity) {
        activity = subscribeActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is cast, so the list's adapter must hold HomeRecommendStrategyBean items.
        HomeRecommendStrategyBean item = (HomeRecommendStrategyBean) parent.getItemAtPosition(position);
        Intent intent = new Intent(activity.activity, StrategyDetailsActivityNew.class);
        // The id comes from getStrategy(), whereas UserInfoItemClickListener uses getSid().
        intent.putExtra("id", item.getStrategy());
        intent.putExtra("name", item.getName());
        intent.putExtra("color", item.getColor());

        // Request code 1 tells this launch apart when the result returns to
        // SubscribeHistoryActivity.
        activity.startActivityForResult(intent, 1);
    }
}
