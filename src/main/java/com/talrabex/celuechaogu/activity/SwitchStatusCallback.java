/*
 * Handles the reply to a push-switch change. On success it reads switchType and status from the
 * reply and restores the matching flag and switch. It also copies the status into the current
 * user's push settings and saves that user. On failure, error or bad JSON it passes the
 * constructor's type and status to applyPushSwitch and shows a network-error toast.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

class SwitchStatusCallback implements HttpClient.ResponseCallback {

    final SettingActivity activity;
    final int switchType;
    final int status;

    SwitchStatusCallback(SettingActivity activity, int switchType, int status) {
        this.activity = activity;
        this.switchType = switchType;
        this.status = status;
    }

    @Override
    public void onFailure(String result) {
        LogUtils.logError(activity.TAG, "requestChangeSwitchStatus: onError");
        activity.applyPushSwitch(switchType, status);
        activity.showErrorToast("网络异常, 请重试");
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.logDebug("result", result.toString());
        try {
            JSONObject jsonObject = new JSONObject(result);
            // These locals shadow the fields, so the reply decides which switch is restored. Type
            // 0 restores positionEnabled and positionSwitch, the pair NewsSwitchListener cleared.
            int switchType = jsonObject.getInt("switchType");
            int status = jsonObject.getInt("status");
            // A switchType other than 0, 1 or 2 matches no case, so no flag or switch is restored,
            // yet the user is still saved below.
            switch (switchType) {
                case 0:
                    activity.positionEnabled = true;
                    activity.positionSwitch.setEnabled(true);
                    ClcgApplication.getCurrentUser().getPushStatus().setPushPosition(status);
                    break;
                case 1:
                    activity.priceEnabled = true;
                    activity.priceSwitch.setEnabled(true);
                    ClcgApplication.getCurrentUser().getPushStatus().setPushPrice(status);
                    break;
                case 2:
                    activity.newsEnabled = true;
                    activity.newsSwitch.setEnabled(true);
                    ClcgApplication.getCurrentUser().getPushStatus().setPushNews(status);
                    break;
            }
            SpUtils.saveUser(activity.context, ClcgApplication.getCurrentUser());
        } catch (JSONException e) {
            // The parsed locals are scoped to the try block, so switchType and status here are the
            // constructor's values.
            activity.applyPushSwitch(switchType, status);
            activity.showErrorToast("网络异常, 请重试");
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception error) {
        activity.applyPushSwitch(switchType, status);
        LogUtils.logError(activity.TAG, "requestChangeSwitchStatus: onException");
        activity.showErrorToast("网络异常, 请重试");
    }
}
