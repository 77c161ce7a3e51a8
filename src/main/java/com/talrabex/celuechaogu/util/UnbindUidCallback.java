/*
 * Handler for the unbind request's response; all three callbacks ignore their argument and do
 * nothing.
 */
package com.talrabex.celuechaogu.util;

final class UnbindUidCallback implements HttpClient.ResponseCallback {

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public void onSuccess(String rawData) {

    }
}
