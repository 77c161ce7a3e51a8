/*
 * Opens a one-entry menu on a long press of a subscription and hands the item's strategy id to
 * RestoreChoiceListener.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.util.DialogFactory;

class SubscribeItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final SubscribeHistoryActivity activity;

    SubscribeItemLongClickListener(SubscribeHistoryActivity subscribeActivity) {
        activity = subscribeActivity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        HomeRecommendStrategyBean item = (HomeRecommendStrategyBean) parent.getItemAtPosition(position);
        // Concatenating with "" turns whatever getStrategy() returns into a String. A null value
        // would become "null".
        String strategy = "" + item.getStrategy();

        String[] operations = {"还原策略"};
        DialogFactory.showListDialog(activity.activity, operations, new RestoreChoiceListener(this, strategy));

        // Returning true marks the long click as consumed.
        return true;
    }
}
