/*
 * Opens StrategyDetailsActivityNew for a tapped strategy on UserInfoActivity and waits for a
 * result.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

class UserInfoItemClickListener implements AdapterView.OnItemClickListener {
    final UserInfoActivity activity;

    UserInfoItemClickListener(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HomeRecommendStrategyBean strategy = (HomeRecommendStrategyBean) parent.getItemAtPosition(position);

        Intent intent = new Intent(activity.activity, StrategyDetailsActivityNew.class);
        // The id comes from getSid(), whereas SubscribeItemClickListener uses getStrategy().
        intent.putExtra("id", strategy.getSid());
        intent.putExtra("name", strategy.getName());
        intent.putExtra("color", strategy.getColor());

        // Request code 0 tells this launch apart when the result returns to UserInfoActivity.
        activity.startActivityForResult(intent, 0);
    }
}
