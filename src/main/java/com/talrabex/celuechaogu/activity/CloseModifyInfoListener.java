/*
 * Click handler that only finishes the ModifyMyInfoActivity; it sets no result of its own before
 * closing.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * 关闭修改个人信息Activity
 */
class CloseModifyInfoListener implements View.OnClickListener {
    final ModifyMyInfoActivity activity;

    CloseModifyInfoListener(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
