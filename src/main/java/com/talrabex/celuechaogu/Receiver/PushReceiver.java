/*
 * Receives Getui broadcasts and branches on the integer "action" extra. A pass-through payload is
 * acknowledged through PushManager.sendFeedbackMessage, decoded, appended to the shared payloads
 * log and handed to PushHelper.handlePushMessage. A client ID is logged and uploaded through
 * PushHelper.uploadCid. Any other action, including a missing one that getInt reads as 0, is
 * ignored.
 */
package com.talrabex.celuechaogu.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.talrabex.celuechaogu.util.PushHelper;
import com.talrabex.celuechaogu.util.LogUtils;

import org.json.JSONException;

/**
 * 个推消息接收器
 */

public class PushReceiver extends BroadcastReceiver {

    /**
     * Static, so one buffer is shared by all receiver instances for the life of the process. Every
     * payload is appended with a trailing newline, and nothing here clears it.
     */
    public static StringBuilder payloads = new StringBuilder();

    private String tag;

    public PushReceiver() {
        tag = "PushReceiver";
        LogUtils.logDebug(tag, "PushReceiver: " + toString().substring(toString().indexOf("@"), toString().length()));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d("GetuiSdkDemo", "onReceive() action=" + bundle.getInt("action"));
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");
                // taskid and messageid identify the message for the feedback call below. That call
                // is made before the payload is checked, so feedback goes out even when the
                // payload is null.
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                LogUtils.logDebug(tag, "第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);

                    LogUtils.logDebug(tag, "receiver payload : " + data);
                    payloads.append(data);
                    payloads.append("\n");

                    // 处理消息内容。
                    try {
                        PushHelper.handlePushMessage(context, data);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                LogUtils.logDebug(tag, "cid: " + cid +
                        ";____" + toString().substring(toString().indexOf("@"), toString().length()));
                PushHelper.uploadCid(context, cid, 0);
                break;
            default:
                break;
        }
    }
}
