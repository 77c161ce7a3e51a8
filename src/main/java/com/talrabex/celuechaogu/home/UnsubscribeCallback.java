/*
 * On success, removes the strategy's id from loadingStrategyIds and reloads the subscription list.
 * Failures and errors are ignored, leaving the id in the set.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.util.HttpClient;

class UnsubscribeCallback implements HttpClient.ResponseCallback {

    final SubscribeFragment controller;
    final String strategyId;

    UnsubscribeCallback(SubscribeFragment controller,String strategyId) {
        this.controller = controller;
        this.strategyId = strategyId;
    }

    @Override
    public void onFailure(String message) {
        //do nothing
    }

    @Override
    public void onSuccess(String response) {
        // Parsing into an Integer object makes the removal match by value. A non-numeric id throws
        // NumberFormatException.
        controller.loadingStrategyIds.remove(new Integer(strategyId));
        controller.fetchSubscribeList();
    }

    @Override
    public void onError(Exception e) {
        //do nothing
    }
}
