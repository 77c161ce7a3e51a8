/*
 * Generic response handler for SubscribeFragment requests. On success it reloads the subscription
 * list so the screen reflects the change. On failure or error it shows a toast reporting a network
 * error and asking the user to retry.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.util.HttpClient;

class ErrorToastCallback implements HttpClient.ResponseCallback {

    final SubscribeFragment controller;

    ErrorToastCallback(SubscribeFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure(String message) {
        controller.showToast("网络异常, 请重试");
    }

    @Override
    public void onSuccess(String response) {
        controller.fetchSubscribeList();
    }

    @Override
    public void onError(Exception e) {
        controller.showToast("网络异常, 请重试");
    }
}
