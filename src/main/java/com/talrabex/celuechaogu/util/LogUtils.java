/*
 * Wraps android.util.Log, adds "tester_" to the front of every message and prints nothing unless
 * enabled is set.
 */
package com.talrabex.celuechaogu.util;

import android.util.Log;

public class LogUtils {

    /**
     * Off by default; this one flag gates all three methods.
     */
    public static boolean enabled = false;


    public static void logDebug(String tag, String msg) {
        if (enabled)
            Log.d(tag, "tester_" + msg);
    }

    public static void logError(String tag, String msg) {
        if (enabled)
            Log.e(tag, "tester_" + msg);
    }

    public static void logInfo(String tag, String msg) {
        if (enabled)
            Log.i(tag, "tester_" + msg);
    }

}
