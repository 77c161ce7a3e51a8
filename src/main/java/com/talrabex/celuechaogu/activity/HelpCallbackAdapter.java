package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.HttpClient;

class HelpCallbackAdapter implements HttpClient.ResponseCallback {
    final HelpActivity activity;

    HelpCallbackAdapter(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure(String response) {

    }

    @Override
    public void onError(Exception e) {

    }
}
