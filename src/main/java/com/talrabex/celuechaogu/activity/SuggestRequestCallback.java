/*
 * Handles the reply to a feedback submission. Only success closes the screen, so after a failure
 * the user's input stays and can be resubmitted.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.HttpClient;

class SuggestRequestCallback implements HttpClient.ResponseCallback {
    final SuggestActivity activity;

    SuggestRequestCallback(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    @Override
    public void onFailure(String error) {
        activity.showErrorToast("提交失败, 请重试");
    }

    @Override
    public void onSuccess(String reponse) {
        activity.showErrorToast("感谢您的反馈");
        activity.finish();
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("提交失败, 请重试");
    }
}
