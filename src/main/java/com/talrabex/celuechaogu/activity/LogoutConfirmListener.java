/*
 * Acts on the logout dialog's answer. onConfirm does nothing. If the network is still up, onCancel
 * passes null to SpUtils.saveUser and ClcgApplication.setCurrentUser, then finishes the settings
 * screen.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.DialogFactory;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.SpUtils;

class LogoutConfirmListener implements DialogFactory.DialogActionCallback {

    final LogoutClickListener parent;

    LogoutConfirmListener(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        // Connectivity is checked again because it may drop while the dialog is open; without it
        // the user stays logged in and only sees a toast.
        if (HttpClient.isNetworkAvailable(parent.activity.context)) {
            SpUtils.saveUser(parent.activity.context, (UserBean) null);
            ClcgApplication.setCurrentUser((UserBean) null);
            parent.activity.finish();
        } else {
            parent.activity.showErrorToast("网络异常，请检查网络设置");
        }
    }
}
