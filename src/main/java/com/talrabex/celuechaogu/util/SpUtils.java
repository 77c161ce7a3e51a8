/*
 * Reads and writes settings and cached data in one private SharedPreferences file named "info".
 * Every setter uses commit, so the write finishes on the calling thread before returning, and its
 * boolean result is ignored. Per-page and per-user flags share the file by joining a fixed prefix
 * with the page name or uid. Each getter returns its own fixed default when the key is absent.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talrabex.celuechaogu.bean.UserBean;

public class SpUtils {

    private static final String TAG = "SPutils";
    private static final String LAST_CLICK_PREFIX = "lastClickTime_";
    private static final String IM_STATUS_PREFIX = "imStatus_";
    private static Object lock;

    /**
     * Returns null when no user was saved or after saveUser(null), since both leave an empty
     * string; any other value is parsed by JsonUtils.
     */
    public static UserBean getUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String userJson = sp.getString("user", "");
        UserBean user = null;
        if (!TextUtils.isEmpty(userJson))
            user = JsonUtils.fromJson(userJson, UserBean.class);
        return user;
    }

    public static void saveUser(Context context, UserBean user) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        // A null user is stored as an empty string rather than removing the key, and getUser
        // treats that the same as absent.
        String userJson = "";
        if (user != null)
            userJson = JsonUtils.toJson(user);
        sp.edit().putString("user", userJson).commit();
    }

    /**
     * Defaults to true, so a page counts as opened for the first time until setFirstOpen stores
     * false for the same name.
     */
    public static boolean isFirstOpen(Context context, String pageName) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        boolean result = sp.getBoolean("firstOpen_" + pageName, true);
        return result;
    }

    public static void setFirstOpen(Context context, boolean open, String pageName) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        sp.edit().putBoolean("firstOpen_" + pageName, open).commit();
    }

    /**
     * Off for any uid with no stored value.
     */
    public static boolean isImStatusOn(Context context, String uid) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        boolean result = sp.getBoolean(IM_STATUS_PREFIX + uid, false);
        return result;
    }

    public static void setImStatus(Context context, boolean imStatusOn, String uid) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        sp.edit().putBoolean(IM_STATUS_PREFIX + uid, imStatusOn).commit();
    }

    /**
     * Returns an empty string for a missing key; PushHelper relies on this to detect an id that
     * was never uploaded.
     */
    public static String getString(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        String value = sp.getString(key, "");
        return value;
    }

    /**
     * Parameters run value first, then key, which is the reverse of the Editor call inside.
     * Swapping the arguments stores the key's text under the value's name.
     */
    public static void putString(Context context, String value, String key) {
        SharedPreferences sp = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        sp.edit().putString(key, value).commit();
    }

    /**
     * Push is on unless false has been stored; handlePushMessage reads this for every incoming
     * payload.
     */
    public static boolean isPushEnabled(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        boolean pushStatus = sharedPreferences.getBoolean("pushStatus", true);
        return pushStatus;
    }

    public static void setPushEnabled(Context context, boolean status) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        sharedPreferences.edit().putBoolean("pushStatus", status).commit();
    }

    public static void setLastClickTime(Context context, long lastClickTime, String uid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong(LAST_CLICK_PREFIX + uid, lastClickTime).commit();
    }

    /**
     * Returns -1 when no time is stored for the uid. The primitive long is boxed, so the result is
     * never null.
     */
    public static Long getLastClickTime(Context context, String uid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("info", Context.MODE_PRIVATE);
        Long lastClickTime = sharedPreferences.getLong(LAST_CLICK_PREFIX + uid, -1L);
        return lastClickTime;
    }
}
