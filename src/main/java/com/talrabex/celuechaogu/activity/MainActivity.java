/*
 * Acts as the splash screen. It sets up analytics and the push SDK, requests the knowledge list
 * and keyword data, and after 2000 ms hands off to MainActivityRedirectTask. handleIntent turns
 * either a push payload in extras or a web deep link in the URI into an Intent for HomeActivity
 * carrying a type and a data string. Deep-link query parameters are parsed into a
 * UriBeanFromWebClick and sent as JSON. onNewIntent goes through the same path when the activity
 * receives a new intent, and page timing is recorded between onResume and onPause.
 */
package com.talrabex.celuechaogu.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import cn.jpush.android.api.InstrumentedActivity;

import com.igexin.sdk.PushManager;
import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.bean.UriBeanFromWebClick;
import com.talrabex.celuechaogu.util.ChatHelper;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.PageNames;

import java.util.HashMap;

public class MainActivity extends InstrumentedActivity {

    /**
     * Created during construction on the UI thread, so it posts to the main looper and the
     * redirect task runs there.
     */
    private Handler handler = new Handler();
    private String TAG = "MainActivity";
    private Context context = this;
    private boolean hasHandledIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LogUtils.logDebug(TAG, "onCreate");

        com.umeng.analytics.MobclickAgent.f(true);
        com.umeng.analytics.MobclickAgent.a(false);
        com.umeng.analytics.MobclickAgent.e(false);
        com.umeng.analytics.MobclickAgent.setScenarioType(context,
                com.umeng.analytics.MobclickAgent.EScenarioType.E_UM_NORMAL);

        PushManager.getInstance().initialize(this.getApplicationContext());

        // Only logged; the version string has no other use here.
        String version = PushManager.getInstance().getVersion(this);
        LogUtils.logDebug(TAG, "个推version: " + version);

        loadConfig();
        ChatHelper.loadKeywords(context, null);

        // MainActivityRedirectTask is handed this activity and runs 2000 ms after onCreate.
        handler.postDelayed(new MainActivityRedirectTask(this), 2000);

        // getDeviceInfo's JSON is only written to the debug log.
        LogUtils.logDebug("MobclickAgent", "getDeviceInfo: " + getDeviceInfo(context));
    }

    /**
     * Without a URI, type and data are copied only when a type extra other than -1 is present;
     * otherwise HomeActivity gets no extras. With a URI, the last path segment picks the type:
     * homepage 0, strategydetails 2, webpage 3, subscribe 4, anything else 0.
     */
    void handleIntent(Intent intent) {

        Intent homeIntent = new Intent();
        homeIntent.setClass(this, HomeActivity.class);
        Uri uri = intent.getData();
        if (uri == null) {
            int pushType = intent.getIntExtra("type", -1);
            if (-1 != pushType) {
                homeIntent.putExtra("type", pushType);
                String data = intent.getStringExtra("data");
                LogUtils.logDebug(TAG, "data: " + data);
                homeIntent.putExtra("data", data);
            }
        } else {
            UriBeanFromWebClick beanFromWebClick = new UriBeanFromWebClick();
            LogUtils.logDebug(TAG, "uri: " + uri.toString());
            String path = uri.getLastPathSegment();
            if ("homepage".equals(path)) {
                beanFromWebClick.setType(0);
            } else if ("strategydetails".equals(path)) {
                beanFromWebClick.setType(2);
            } else if ("webpage".equals(path)) {
                beanFromWebClick.setType(3);
            } else if ("subscribe".equals(path)) {
                beanFromWebClick.setType(4);
            } else {
                beanFromWebClick.setType(0);
            }
            String t = uri.getQueryParameter("type");
            int type = parseIntOrDefault(t, beanFromWebClick.getType());
            // A numeric query "type" overwrites the type picked from the path. A missing or
            // non-numeric value keeps the path's type.
            beanFromWebClick.setType(type);
            // Numeric flags default to 0 when absent or unparsable, and sid defaults to -1.
            // Example: .../strategydetails?sid=12&forced=x gives type 2, sid 12, forced 0.
            int forced = parseIntOrDefault(uri.getQueryParameter("forced"), 0);
            beanFromWebClick.setForced(forced);
            int re = parseIntOrDefault(uri.getQueryParameter("re"), 0);
            beanFromWebClick.setRe(re);
            int sa = parseIntOrDefault(uri.getQueryParameter("sa"), 0);
            beanFromWebClick.setSa(sa);
            int st = parseIntOrDefault(uri.getQueryParameter("st"), 0);
            beanFromWebClick.setSt(st);
            int ha = parseIntOrDefault(uri.getQueryParameter("ha"), 0);
            beanFromWebClick.setHa(ha);
            int sid = parseIntOrDefault(uri.getQueryParameter("sid"), -1);
            beanFromWebClick.setSid(sid);
            // String parameters are copied as given, so each is null when absent from the query.
            beanFromWebClick.setName(uri.getQueryParameter("name"));
            beanFromWebClick.setUrl(uri.getQueryParameter("url"));
            beanFromWebClick.setTitle(uri.getQueryParameter("title"));
            String dataFromUri = JsonUtils.toJson(beanFromWebClick);
            LogUtils.logDebug(TAG, "dataFromUri: " + dataFromUri);
            homeIntent.putExtra("data", dataFromUri);
            // The final type goes out both inside the JSON and as a separate int extra.
            homeIntent.putExtra("type", type);
        }

        startActivity(homeIntent);
    }

    @android.support.annotation.NonNull
    private int parseIntOrDefault(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            try {
                defaultValue = Integer.parseInt(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultValue;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // When an existing instance receives a new intent, this path starts HomeActivity at once,
        // without the splash delay.
        super.onNewIntent(intent);

        LogUtils.logDebug(TAG, "onNewIntent: ");
        handleIntent(intent);
    }

    /**
     * 加载配置
     */
    public void loadConfig() {
        // Sends an empty parameter map; KnowledgeListCallback is given this activity.
        HttpClient.request(context, new HashMap<String, String>(),
                UrlConfig.KNOWLEDGES_URL, new KnowledgeListCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        PageNames.onPageStart("闪屏页", context);
    }

    @Override
    public void onPause() {
        super.onPause();
        PageNames.onPageEnd("闪屏页", context);
    }

    @SuppressLint("NewApi")
    public static boolean hasPermission(final Context context,
                                        final String permission) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED;
        }
        return context.getPackageManager().checkPermission(permission,
                context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }


    /**
     * Builds a JSON object with mac and device_id. device_id comes from the telephony device id,
     * falls back to the Wi-Fi MAC when that is empty, then to ANDROID_ID. Any exception, for
     * example from a missing permission, is printed and null is returned.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            android.telephony.TelephonyManager tm = (android.telephony.TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager)
                    context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();
            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(
                        context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
