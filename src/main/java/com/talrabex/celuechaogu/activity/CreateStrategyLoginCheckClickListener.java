/*
 * Gates the strategy creation flow on the current user. With no user it opens LoginActivity. With
 * a user whose getFrom value is -1 it asks for profile completion in a confirm dialog handled by
 * ProfileCompletionDialogListener. Any other user moves on to showNameStep.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DialogFactory;

class CreateStrategyLoginCheckClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyLoginCheckClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View view) {
        UserBean user = ClcgApplication.getCurrentUser();
        if (user == null) {
            activity.openActivity(LoginActivity.class);
        } else if (-1 == user.getFrom()) {
            DialogFactory.showConfirmDialog(activity.activity, "", "完善个人信息创建您的专属策略", "取消", "去看看", new ProfileCompletionDialogListener(this));
        } else {
            activity.showNameStep();
        }
    }

}
