/*
 * Handler for the bind request's response; all three callbacks ignore their argument and do
 * nothing.
 */
package com.talrabex.celuechaogu.util;

final class BindUidCallback implements HttpClient.ResponseCallback {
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
