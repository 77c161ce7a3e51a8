/*
 * Receives JPush broadcasts and branches on the intent action. Registration IDs and notification
 * arrivals are only logged. Custom messages are unwrapped by handleCustomMessage and passed to
 * PushHelper.handlePushMessage. An opened notification has its extra JSON turned by
 * PushHelper.createPushIntent into an activity launch. Before any branch runs, extrasToString
 * renders the whole extras bundle for the debug log, and a JSON error in either handling path is
 * printed and ends handling of that broadcast.
 */
package com.talrabex.celuechaogu.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.talrabex.celuechaogu.util.PushHelper;
import com.talrabex.celuechaogu.util.LogUtils;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    private static final String TAG = "JPush";

    public JPushReceiver() {
        // The default toString() is the class name, "@" and a hash, so the substring from "@" on
        // logs just the "@hash" part, which tells separate receiver instances apart in the log.
        LogUtils.logDebug(TAG,
                "[MyReceiver] onReceive - " + toString().substring(toString().indexOf("@"), toString().length()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        LogUtils.logDebug(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + extrasToString(bundle));
        LogUtils.logDebug(TAG, "[MyReceiver] onReceive - " );
        LogUtils.logDebug(TAG, "[MyReceiver] onReceive - "  );
        LogUtils.logDebug(TAG, "[MyReceiver] onReceive - "  );
        LogUtils.logDebug(TAG, "[MyReceiver] onReceive - "  );
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleCustomMessage(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtils.logDebug(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 用户点击打开了通知");
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtils.logDebug(TAG, "文本: " + extra );
            // An empty extra string means there is nothing to route, so the method returns before
            // any JSON parsing or activity launch.
            if (extra.isEmpty()) {
                LogUtils.logInfo(TAG, "This message has no Extra data");
                return;
            }
            try {
                JSONObject json = new JSONObject(extra);
                // optInt yields 0 when "type" is absent, so such a payload still reaches
                // createPushIntent, with type 0.
                Intent pushIntent = PushHelper.createPushIntent(context, json, json.optInt("type"));
                context.startActivity(pushIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtils.logDebug(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
        } else {
            LogUtils.logDebug(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
        }
    }

    // 打印所有的 intent extra 数据
    private static String extrasToString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each key is read with the getter matching the type it is stored as: the notification ID
        // as int, the connection flag as boolean, and everything else as string. Each key is
        // appended as its own "\nkey:..., value:..." line.
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
                // An empty EXTRA_EXTRA is logged and skipped with continue, so that key does not
                // appear in the returned text at all.
                if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
                    LogUtils.logInfo(TAG, "This message has no Extra data");
                    continue;
                }
                try {
                    JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
                    // The extra JSON is flattened one level: each top-level field becomes its own
                    // line of the form "key:<EXTRA_EXTRA>, value: [field - value]", with optString
                    // giving nested values as their JSON text. If parsing fails, the error is
                    // logged and the key is left out.
                    Iterator<String> it = json.keys();
                    while (it.hasNext()) {
                        String myKey = it.next().toString();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    LogUtils.logError(TAG, "Get message extra JSON error!");
                }
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    // 处理自定义消息中的 extras
    private void handleCustomMessage(Context context, Bundle bundle) {
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        try {
            // EXTRA_MESSAGE must itself be a JSON object, and getString("extras") throws when that
            // field is missing. Either failure lands in the catch, so PushHelper is never called
            // for such a message.
            JSONObject msgJsonObj = new JSONObject(message);
            String exText = msgJsonObj.getString("extras");

            LogUtils.logDebug(TAG, "extras: " + exText);

            PushHelper.handlePushMessage(context, exText);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
