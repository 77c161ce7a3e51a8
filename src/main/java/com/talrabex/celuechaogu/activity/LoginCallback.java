/*
 * Handles the phone login reply for the given phone number. Success shows a toast, parses the
 * "user" field and hands phone and user to handleLoginResult. A failure picks a wrong-code or
 * generic toast by error code, and both failure and error hide the overlay and loading indicator.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.bean.UserBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.UserInfoUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录操作回调
 */

class LoginCallback implements HttpClient.ResponseCallback {
    final LoginActivity activity;
    final String phone;

    LoginCallback(LoginActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onFailure(String errorCode) {
        if ("AUTHCODE_ERROR".equals(errorCode)) {
            activity.showErrorToast("验证码错误, 请重试");
        } else {
            activity.showErrorToast("登录失败, 请重试");
        }
        activity.setOverlayVisible(false);
        activity.hideLoginLoading();
    }

    @Override
    public void onSuccess(String result) {
        LogUtils.logDebug(activity.TAG, "登录结果_" + result);

        try {
            // The success toast comes before parsing, so it still appears if the reply fails to
            // parse; then the exception is only logged and handleLoginResult is not called.
            activity.showErrorToast("登录成功");
            JSONObject data = new JSONObject(result);
            // optString yields an empty string when "user" is missing instead of throwing.
            String _user = data.optString("user");
            UserBean user = UserInfoUtils.parseUser(_user);

            // 处理登录结果
            activity.handleLoginResult(phone, user);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("登录失败, 请重试");
        activity.setOverlayVisible(false);
        activity.hideLoginLoading();
    }
}
