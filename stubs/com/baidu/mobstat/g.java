// Stand-in for the statistics SDK's obfuscated service: keeps page and event records in memory and
// reads the app key from the app's manifest meta-data; sends nothing.
package com.baidu.mobstat;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class g {

    /** Manifest <meta-data> name under <application> that holds the app key. */
    public static final String APP_KEY_META_DATA = "mobstat.app_key";
    /** Used when the app configures no key. */
    public static final String PLACEHOLDER_KEY = "stand-in-key";

    public static final List<String> pageStarts = Collections.synchronizedList(new ArrayList<String>());
    public static final List<String> pageEnds = Collections.synchronizedList(new ArrayList<String>());
    /** Events as {appKey, eventId, label}. */
    public static final List<String[]> events = Collections.synchronizedList(new ArrayList<String[]>());

    /** Page start. */
    public static void a(Context context, String page) {
        pageStarts.add(page);
    }

    /** Page end. */
    public static void b(Context context, String page) {
        pageEnds.add(page);
    }

    /** The app key from the manifest meta-data, or the placeholder key if none is set. */
    @SuppressWarnings("deprecation")
    public static String c(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            Object key = meta == null ? null : meta.get(APP_KEY_META_DATA);
            if (key != null && key.toString().length() > 0) {
                return key.toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            // fall through to the placeholder
        }
        return PLACEHOLDER_KEY;
    }

    /** Event with a label. */
    public static void a(Context context, String appKey, String eventId, String label) {
        events.add(new String[] {appKey, eventId, label});
    }
}
