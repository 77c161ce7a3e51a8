/*
 * Acts on a push payload JSON when run. Without a non-empty mail field it opens HelpActivity with
 * the payload's url and title. With one, it parses mail for HomeActivity.handleMessagePush, then
 * reports the push through uploadPushInfo using cid and pushType from the optional messageInfo
 * object, or empty strings when that is absent. Any JSON error is only logged.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息推送处理
 */
class PushMessageHandler implements Runnable {
    final HomeActivity activity;
    final String json;

    PushMessageHandler(HomeActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        JSONObject jsonObject;

        try {
            jsonObject = new JSONObject(json);

            String mail = jsonObject.optString("mail");

            if (TextUtils.isEmpty(mail)) {
                // 打开webview
                String url = jsonObject.getString("url");
                String title = jsonObject.getString("title");
                Intent intent = new Intent(activity.activity, HelpActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("typeStatistic", "互动页");
                activity.startActivity(intent);
            } else {
                // 处理消息
                JSONObject _mail = new JSONObject(mail);
                HomeActivity.handleMessagePush(activity, _mail);
                String messageInfo = jsonObject.optString("messageInfo");
                // optString returns an empty string for a missing key, so an absent messageInfo
                // and an empty one both upload blank values.
                if (TextUtils.isEmpty(messageInfo)) {
                    HomeActivity.uploadPushInfo(activity, "", "");
                } else {
                    JSONObject messageJson = new JSONObject(messageInfo);
                    String cid = messageJson.optString("cid");
                    String pushType = messageJson.optString("pushType");
                    HomeActivity.uploadPushInfo(activity, cid, pushType);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
