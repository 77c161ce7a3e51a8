/*
 * Long-pressing a strategy row opens the strategy menu for the current user. It passes whether
 * that user owns the strategy, along with both ids as strings. Rows still in STATUS_CREATE get
 * only a toast asking the user to try later, and nothing happens when no user is logged in.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;
import android.widget.AdapterView;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.bean.UserBean;

class StrategyLongClickListener implements AdapterView.OnItemLongClickListener {

    final SubscribeFragment controller;

    StrategyLongClickListener(SubscribeFragment controller) {
        this.controller = controller;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        HomeRecommendStrategyBean item = (HomeRecommendStrategyBean) parent.getItemAtPosition(position);
        if(item.getCurStatus().equals("STATUS_CREATE")){
            controller.showToast("正在为您核对数据，请稍后再试");
            return true;
        }
        UserBean user = ClcgApplication.getCurrentUser();
        if (user != null) {
            String strategyId = "" + item.getStrategy();
            String userId = "" + user.getId();
            // Ownership means the user's id equals the item's uid; for example, a user id of 42
            // and a uid of 42 gives true.
            boolean isOwner = user.getId() == item.getUid();
            controller.showStrategyMenu(isOwner,item,userId,strategyId);
        }
        // Returning true consumes the long press in every branch, so the row's normal click does
        // not fire as well.
        return true;
    }
}
