// Stand-in for the push SDK's client: registerPush makes a registration id once and keeps it in the
// app's own preferences; no push server is contacted.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {

    private static final String PREFS = "mipush_stand_in";
    private static final String KEY_REG_ID = "reg_id";
    private static final String KEY_APP_ID = "app_id";
    private static final String KEY_APP_KEY = "app_key";

    public static synchronized void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit().putString(KEY_APP_ID, appId).putString(KEY_APP_KEY, appKey);
        if (prefs.getString(KEY_REG_ID, null) == null) {
            editor.putString(KEY_REG_ID, UUID.randomUUID().toString().replace("-", ""));
        }
        editor.commit();
    }

    /** The id made by registerPush, or null before it has run. */
    public static String getRegId(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_REG_ID, null);
    }
}
