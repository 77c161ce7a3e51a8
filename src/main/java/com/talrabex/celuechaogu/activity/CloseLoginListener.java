/*
 * Click handler that finishes the LoginActivity it holds, dismissing the login screen with no
 * other cleanup.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * 关闭登录点击监听器
 */
class CloseLoginListener implements View.OnClickListener{
    final LoginActivity activity;

    CloseLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
