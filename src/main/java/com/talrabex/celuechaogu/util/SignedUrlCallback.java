/*
 * Second stage of HttpClient.requestSigned: takes the server time fetched first, signs the stored
 * parameters with it and the signing key through EncryptUtil.DOEncrypt, appends the result as the
 * query of the target URL, and issues that request with getJson, forwarding the same
 * ResponseCallback.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;

import com.crypto.api.sign.EncryptUtil;
import com.koushikdutta.async.future.FutureCallback;
import com.talrabex.celuechaogu.util.HttpClient.ResponseCallback;

import java.util.Map;

final class SignedUrlCallback implements FutureCallback<String> {

  final ResponseCallback listener;
  final String baseUrl;
  final int timeout;
  final Context context;
  final Map params;
  final String signKey;

  SignedUrlCallback(ResponseCallback listener, String url, Map params, String signKey, Context context, int timeout) {
    this.listener = listener;
    this.baseUrl = url;
    this.params = params;
    this.signKey = signKey;
    this.context = context;
    this.timeout = timeout;
  }

  @Override
  public void onCompleted(final Exception e, final String result) {
    LogUtils.logDebug(HttpClient.TAG, "result: " + result);
    if (e != null) {
      e.printStackTrace();
      listener.onError(e);
    } else {
      try {
        // The time body must be a plain decimal long; anything else, including an empty or null
        // body, throws NumberFormatException and goes to onError.
        long serverTime = Long.parseLong(result);
        String url2 = baseUrl + "?" + EncryptUtil.DOEncrypt(params, serverTime, signKey);
        LogUtils.logDebug(HttpClient.TAG, "realUrl: " + url2);
        HttpClient.getJson(context, timeout, url2, listener);
      } catch (Exception e1) {
        e1.printStackTrace();
        listener.onError(e1);
      }
    }
  }
}
