// Stand-in for the analytics SDK's logger: writes to the Android log.
package com.baidu.bottom;

import android.util.Log;

public class Logger {
    private static final String TAG = "BottomSdk";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void log(Throwable error) {
        Log.w(TAG, error);
    }
}
