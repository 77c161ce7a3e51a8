/*
 * Checks a submission before the backtest starts. A signed-in user whose getFrom() is not -1 is
 * stopped once their count reaches their allowance. The selected factors must then number 1 to 8
 * stock-picking factors and 1 to 3 timing factors, held in the activity's static collections. Only
 * when every check passes does it call startBacktest and then submitFactors.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;

class CreateStrategySubmitListener implements android.view.View.OnClickListener {

    final CreateStrategyActivity activity;

    CreateStrategySubmitListener(final CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 已登录时检查创建数量
        UserBean currentUser = ClcgApplication.getCurrentUser();
        // With no user, or a user whose getFrom() is -1, the quota check is skipped.
        if (currentUser != null && -1 != currentUser.getFrom()) {
            int strategyAmount = currentUser.getStrategyAmount();
            int strategyCount = currentUser.getStrategyCount();
            // Example: an allowance of 5 and a count of 5 block creation; a count of 4 lets it go
            // on.
            if (strategyCount >= strategyAmount) {
                activity.showErrorToast("策略创建量已达到上限");
                return;
            }
        }
        // 点击检查是否都选择了
        if (CreateStrategyActivity.selectedBaseFactors.size() == 0) {
            activity.showErrorToast("请至少选择1个选股因子");
        } else if (CreateStrategyActivity.selectedTimeFactors.size() == 0) {
            activity.showErrorToast("请至少选择1个择时因子");
        } else if (CreateStrategyActivity.selectedBaseFactors.size() > 8) {
            activity.showErrorToast("选股因子请勿超过8个");
        } else if (CreateStrategyActivity.selectedTimeFactors.size() > 3) {
            activity.showErrorToast("择时因子请勿超过3个");
        } else {
            activity.startBacktest();
            activity.submitFactors();
        }
    }
}
