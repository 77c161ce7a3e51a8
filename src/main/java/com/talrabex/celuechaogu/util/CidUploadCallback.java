/*
 * Stores a cid locally once the server has accepted it. On success it writes cid under cidKey in
 * the shared "info" preferences through SpUtils. uploadCidIfNeeded checks that key before sending
 * again. Errors and failures are ignored, so the key stays empty and the next call retries.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;

final class CidUploadCallback implements HttpClient.ResponseCallback {

    final Context context;
    final String cid;
    final String cidKey;

    CidUploadCallback(Context context, String cid, String cidKey) {
        this.context = context;
        this.cid = cid;
        this.cidKey = cidKey;
    }

    @Override
    public void onError(Exception e) {

    }

    @Override
    public void onFailure(String errorMessage) {

    }

    @Override
    public void onSuccess(String rawData) {
        // putString takes the value first and the key second.
        SpUtils.putString(context, cid, cidKey);
    }

}
