/*
 * Decides whether the naming step may start, based on the current user. With no user it opens
 * LoginActivity. A user whose getFrom() is -1 gets a confirm dialog. Any other user goes straight
 * to showNameStep.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DialogFactory;

class CreateStrategyLoginClickListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyLoginClickListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserBean currentUser = ClcgApplication.getCurrentUser();
        if (currentUser == null) {
            activity.openActivity(LoginActivity.class);
        } else if (-1 == currentUser.getFrom()) {
            DialogFactory.showConfirmDialog(activity.activity, "", "完善个人信息创建您的专属策略", "取消",
                    "去看看", new CreateStrategyLoginDialogCallback(this));
        } else {
            activity.showNameStep();
        }
    }
}
