/*
 * Turns the body of a signed request's response into a ResponseCallback outcome by reading a JSON
 * envelope with code, msg and data fields.
 */
package com.talrabex.celuechaogu.util;

import android.text.TextUtils;

import com.koushikdutta.async.future.FutureCallback;
import com.talrabex.celuechaogu.util.HttpClient.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonResponseCallback implements FutureCallback<String> {

  final ResponseCallback listener;

  JsonResponseCallback(ResponseCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onCompleted(final Exception e, final String result) {
    if (e != null) {
      listener.onError(e);
      e.printStackTrace();
    } else {
      LogUtils.logDebug(HttpClient.TAG, "result: " + result);
      String code;
      String msg;
      String data;
      try {
        JSONObject jsonObject = new JSONObject(result);
        // optString yields "" for a missing key, so an absent code falls into the first branch,
        // and a missing msg is passed on as "".
        code = jsonObject.optString("code");
        msg = jsonObject.optString("msg");
        if (TextUtils.isEmpty(code)) {
          // unknown error
          listener.onFailure(msg);
        } else {
          if (HttpClient.SUCCESS_CODE.equals(code)) {
            // data is handed on as text; if it is a JSON object or array, optString returns its
            // serialized JSON.
            data = jsonObject.optString("data");
            // success
            listener.onSuccess(data);
          } else {
            // business error
            listener.onFailure(msg);
          }
        }
      } catch (JSONException e1) {
        // A body that is not a JSON object, including an empty one, ends here as onError.
        e1.printStackTrace();
        listener.onError(e1);
      }
    }
  }
}
