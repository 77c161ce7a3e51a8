/*
 * Handles the server's reply to a cancel-subscription request sent by
 * SubscribeFragment.cancelStrategyFollow. Success reloads the subscription list, and a failure
 * code or an exception shows the same retry toast.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.util.HttpClient;

class CancelFollowCallback implements HttpClient.ResponseCallback {

    final SubscribeFragment fragment;

    CancelFollowCallback(SubscribeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(String errorType) {

        fragment.showToast("取消订阅失败, 请重试");
    }

    @Override
    public void onSuccess(String object) {

        fragment.refreshSubscribeList();
    }

    @Override
    public void onError(Exception e) {

        fragment.showToast("取消订阅失败, 请重试");
    }
}
