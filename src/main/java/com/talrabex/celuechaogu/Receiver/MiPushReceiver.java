/*
 * Receives Xiaomi push callbacks through the EMMipushReceiver base and claims only messages whose
 * JSON content has "from" equal to "celuechaogu". Clicked notifications of that origin start the
 * activity built by PushHelper.createPushIntent, and pass-through messages of that origin go to
 * PushHelper.handlePushMessage. Messages with any other origin are handed to the superclass
 * handler instead.
 */
package com.talrabex.celuechaogu.Receiver;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hyphenate.chat.EMMipushReceiver;
import com.talrabex.celuechaogu.util.PushHelper;
import com.talrabex.celuechaogu.util.LogUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 小米推送消息接收器。
 */
public class MiPushReceiver extends EMMipushReceiver {

    private String tag;

    public MiPushReceiver() {
        super();
        // getSimpleName gives "MiPushReceiver" for this class, and that name is used as the log
        // tag for every message below.
        tag = getClass().getSimpleName();
        LogUtils.logDebug(tag, "MiPushReceiver: " + this);
    }

    /**
     * 服务端推送的消息被用户点击时，SDK会回调此方法，参数MiPushMessage为包含消息所有信息的实例类。
     *
     * @param context 上下文。
     * @param message 服务端推送的消息实例。
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        final String content = message.getContent();
        LogUtils.logDebug(tag, "getContent: " + content);
        LogUtils.logDebug(tag, "getTitle: " + message.getTitle());
        LogUtils.logDebug(tag, "getTopic: " + message.getTopic());

        // TextUtils.isEmpty covers both null and "", so either case only logs and the click goes
        // nowhere.
        if (TextUtils.isEmpty(content)) {
            LogUtils.logInfo(tag, "This message has no Extra data");
        } else {
            try {
                // The content must parse as a JSON object. If it does not, the exception is
                // printed and the click is neither routed nor handed to the superclass.
                JSONObject json = new JSONObject(content);
                String appOrigin = json.optString("from");
                if ("celuechaogu".equals(appOrigin)) {
                    // "type" defaults to 0 through optInt when the field is absent.
                    Intent pushIntent = PushHelper.createPushIntent(context, json, json.optInt("type"));
                    context.startActivity(pushIntent);
                } else {
                    super.onNotificationMessageClicked(context, message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 服务端推送透传消息到达SDK时，SDK会回调此方法，参数MiPushMessage为包含消息所有信息的实例类。
     *
     * @param context 上下文。
     * @param message 服务端推送的消息实例。
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        final String content = message.getContent();
        LogUtils.logDebug(tag, "透传消息getContent: " + content);
        LogUtils.logDebug(tag, "透传消息getTitle: " + message.getTitle());
        LogUtils.logDebug(tag, "透传消息getTopic: " + message.getTopic());

        if (TextUtils.isEmpty(content)) {
            LogUtils.logInfo(tag, "透传消息_This message has no Extra data");
        } else {
            try {
                JSONObject json = new JSONObject(content);
                String appOrigin = json.optString("from");
                if ("celuechaogu".equals(appOrigin)) {
                    // The raw content string, not the parsed object, is passed on, so PushHelper
                    // parses the same text again.
                    PushHelper.handlePushMessage(context, content);
                } else {
                    super.onReceivePassThroughMessage(context, message);
                    return;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The superclass sees every pass-through message once: one from another origin above, all
        // others here.
        super.onReceivePassThroughMessage(context, message);
    }

}
