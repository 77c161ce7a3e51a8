// Stand-in for the push SDK's manager: initialize makes a client id once, keeps it in the app's own
// preferences and hands it to the app's push receiver as the SDK's broadcast; no push server is contacted.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class PushManager {

    /** The action the app's receiver listens for (see the app manifest). */
    public static final String ACTION = "com.igexin.sdk.action.celuechaogu";
    private static final int ACTION_GET_CLIENTID = 10002;

    private static final String PREFS = "getui_stand_in";
    private static final String KEY_CLIENT_ID = "clientid";
    private static final String KEY_ALIAS = "alias";
    private static final String VERSION = "stand-in-1.0";

    private static final PushManager instance = new PushManager();

    /** Feedback sent with sendFeedbackMessage, as "taskId,msgId,action". */
    public final List<String> feedback = Collections.synchronizedList(new ArrayList<String>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public synchronized void initialize(Context context) {
        SharedPreferences prefs = prefs(context);
        String cid = prefs.getString(KEY_CLIENT_ID, null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, cid).commit();
        }
        Intent intent = new Intent(ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", ACTION_GET_CLIENTID);
        intent.putExtra("clientid", cid);
        context.sendBroadcast(intent);
    }

    public String getVersion(Context context) {
        return VERSION;
    }

    /** Keeps the alias locally; false before initialize has made a client id or for an empty alias. */
    public boolean bindAlias(Context context, String alias) {
        SharedPreferences prefs = prefs(context);
        if (alias == null || alias.length() == 0 || prefs.getString(KEY_CLIENT_ID, null) == null) {
            return false;
        }
        prefs.edit().putString(KEY_ALIAS, alias).commit();
        return true;
    }

    /** Records the feedback locally; false when the task or message id is missing. */
    public boolean sendFeedbackMessage(Context context, String taskId, String msgId, int action) {
        if (taskId == null || msgId == null) {
            return false;
        }
        feedback.add(taskId + "," + msgId + "," + action);
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
