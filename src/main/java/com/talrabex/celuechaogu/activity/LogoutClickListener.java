/*
 * Logout button handler. With a network it shows a confirm dialog whose answer goes to
 * LogoutConfirmListener; without one it shows a network-error toast instead.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;

class LogoutClickListener implements View.OnClickListener {

    final SettingActivity activity;

    LogoutClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (HttpClient.isNetworkAvailable(activity.context)) {
            // The red confirm text color is set on the dialog object that showConfirmDialog
            // returns.
            DialogFactory.showConfirmDialog(activity.context, "", "确定退出该账号?", "暂不退出", "去意已决", new LogoutConfirmListener(this))
                    .setConfirmTextColor(activity.context.getResources().getColor(R.color.dialog_red));
        } else {
            activity.showErrorToast("网络异常，请检查网络设置");
        }
    }
}
