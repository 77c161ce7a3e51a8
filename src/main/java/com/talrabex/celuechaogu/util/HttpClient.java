/*
 * Sends the app's HTTP requests through Ion, each with the same Authorization header. Signed
 * requests take two steps: requestSigned fetches the server time, then SignedUrlCallback signs the
 * parameters with it and calls getJson, whose JsonResponseCallback unwraps the code/msg/data
 * envelope for the caller's ResponseCallback. request, requestWithTimeout and requestWithBaseUrl
 * only choose the timeout and signing key passed to requestSigned. getBytes fetches unsigned text,
 * and isNetworkAvailable checks connectivity.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.activity.MainActivity;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;

import java.util.Map;

public class HttpClient {

  static String TAG = "NetWorkUtils";

  /**
   * Receives every request outcome: onSuccess gets the payload text, onFailure a server message
   * when the response has no code or a code other than SUCCESS_CODE, and onError any transport,
   * parsing or signing exception.
   */
  public interface ResponseCallback {
    public void onFailure(String msg);

    public void onSuccess(String msg);

    public void onError(Exception e);
  }

  public static String SUCCESS_CODE = "OK";

  /**
   * Computed once when the class is first loaded, so ClcgApplication.appContext must already be
   * set by then; every request reuses this value.
   */
  private static String authHeader = MainActivity.getDeviceInfo(ClcgApplication.appContext);

  /**
   * Default timeout of 10 seconds; requestSigned also uses it for the server-time request.
   */
  private static int timeoutMillis = 10000;

  public static void requestWithTimeout(Context context, int timeoutMillis, Map<String, String> params,
                                        String url, ResponseCallback listener) {
    // UrlConfig.SUPPORT_EMAIL is passed in the signing-key position.
    requestSigned(context, timeoutMillis, UrlConfig.SUPPORT_EMAIL, params, url, listener);
  }

  public static void requestSigned(final Context context, final int timeoutMillis, final String signKey,
                                   final Map<String, String> params, final String url, final ResponseCallback listener) {

    // The timeout argument applies only to the second, signed request made by SignedUrlCallback;
    // the time request always uses the class default.
    LogUtils.logDebug(TAG, "requestTime");

    // 先取服务器时间，用它签名后再请求真正的地址
    Ion.with(context)
      .load(UrlConfig.SERVER_TIME_URL)
      .setTimeout(HttpClient.timeoutMillis)
      .setHeader("Authorization", authHeader)
      .asString()
      .setCallback(new SignedUrlCallback(listener, url, params, signKey, context, timeoutMillis));
  }

  public static void request(Context context, Map<String, String> params, String url, ResponseCallback listener)
  {
    requestWithTimeout(context, timeoutMillis, params, url, listener);
  }

  public static void requestWithBaseUrl(Context context, String baseUrl, Map<String, String> map, String url, ResponseCallback listener) {
    requestSigned(context, timeoutMillis, baseUrl, map, url, listener);
  }

  public static void getBytes(Context context, String url, ResponseCallback listener) {
    LogUtils.logDebug(TAG, "appInfo");
    // Appending the current millisecond time as the query string makes each call load a different
    // URL.
    String realUrl = url + "?" + System.currentTimeMillis();
    LogUtils.logDebug(TAG, "url: " + realUrl);
    Builders.Any.B builder = Ion.with(context)
      .load(realUrl)
      .setTimeout(timeoutMillis).setHeader("Authorization", authHeader);

    builder.asByteArray().setCallback(
      new BytesResponseCallback(listener)
    );
  }

  public static void getJson(Context context, int timeoutMillis, String url, ResponseCallback listener) {
    LogUtils.logDebug(TAG, "appInfo");
    Builders.Any.B builder = Ion.with(context)
      .load(url)
      .setTimeout(timeoutMillis).setHeader("Authorization", authHeader);

    builder.asString().setCallback(
      new JsonResponseCallback(listener)
    );
  }

  public static boolean isNetworkAvailable(Context context) {
    // Stays false for a null context or when there is no active network.
    boolean available = false;
    if (context != null) {
      ConnectivityManager connManager = (ConnectivityManager) context
        .getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
      if (networkInfo != null) {
        available = networkInfo.isAvailable();
      }
    }
    return available;
  }

}
