/*
 * Bridges an Ion byte-array download to a HttpClient.ResponseCallback: a transport exception goes
 * to onError, otherwise the bytes are decoded as UTF-8 and the whole text goes to onSuccess with
 * no envelope parsing.
 */
package com.talrabex.celuechaogu.util;

import com.koushikdutta.async.future.FutureCallback;
import com.talrabex.celuechaogu.util.HttpClient.ResponseCallback;

final class BytesResponseCallback implements FutureCallback<byte[]> {

  final ResponseCallback listener;

  BytesResponseCallback(ResponseCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onCompleted(final Exception e, final byte[] result) {
    if (e != null) {
      listener.onError(e);
      e.printStackTrace();
    } else {
      try {
        // A null result that arrives with no exception throws here and is routed to onError below.
        String result2 = new String(result, "UTF-8");
        LogUtils.logDebug(HttpClient.TAG, "GBK_result: " + result2);
        listener.onSuccess(result2);
      } catch (Exception e1) {
        e1.printStackTrace();
        listener.onError(e1);
      }
    }
  }
}
