/*
 * On click, saves the field chosen by editType. For 0 it trims the nickname text and passes it,
 * with the current user's id, to checkAndSaveNickname. For 1 it trims the motto text and passes it
 * to saveSignature. Any other type does nothing.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.ClcgApplication;

/**
 * 保存个人信息点击监听器
 */
class SaveInfoClickListener implements View.OnClickListener {
    final ModifyMyInfoActivity activity;

    SaveInfoClickListener(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String userId = "" + ClcgApplication.getCurrentUser().getId();

        switch (activity.editType) {
            case 0:
                String name = activity.nicknameEdit.getText().toString().trim();
                // 昵称检测
                activity.checkAndSaveNickname(name, userId);
                break;
            case 1:
                String signature = activity.mottoEdit.getText().toString().trim();
                activity.saveSignature(signature);
                break;
        }
    }
}
