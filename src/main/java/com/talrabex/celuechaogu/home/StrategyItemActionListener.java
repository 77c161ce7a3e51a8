/*
 * Acts on the choice made in a strategy's menu. For item 0, it calls confirmDeleteStrategy when
 * following is true; otherwise it opens a confirmation dialog before unsubscribing. Item 1 follows
 * the strategy for the user. Any other index is ignored.
 */
package com.talrabex.celuechaogu.home;

import android.widget.AdapterView;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;
import com.talrabex.celuechaogu.dialog.MenuDialog;
import com.talrabex.celuechaogu.util.DialogFactory;

class StrategyItemActionListener implements MenuDialog.MenuItemClickListener {

    final boolean following;
    final HomeRecommendStrategyBean strategy;
    final SubscribeFragment controller;
    final String strategyId;
    final String userId;

    StrategyItemActionListener(SubscribeFragment controller,boolean following,
                               HomeRecommendStrategyBean strategy,
                               String userId, String strategyId) {
        this.controller = controller;
        this.following = following;
        this.strategy = strategy;
        this.userId = userId;
        this.strategyId = strategyId;
    }

    @Override
    public void onMenuItemSelected(AdapterView<?> adapterView, int index) {
        switch (index) {
            case 0:
                if(following) {
                    controller.confirmDeleteStrategy(strategy);
                }else{
                    // UnsubscribeDialogCallback does nothing on onConfirm and unsubscribes in
                    // onCancel, so the unsubscribe runs only through the dialog's cancel action.
                    DialogFactory.showConfirmDialog(controller.context,"",
                            "取消订阅不再接收操作信号",
                            "保留订阅", "挥泪告别",new UnsubscribeDialogCallback(this));
                }
                break;
            case 1:
                // The ids arrive already converted to strings by the caller that builds this
                // listener.
                controller.followStrategy(userId,strategyId);
                break;
            default:
                break;
        }
    }
}
