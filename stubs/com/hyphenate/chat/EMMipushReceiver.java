// Stand-in for the chat SDK's push receiver: a BroadcastReceiver with the push callbacks the app
// overrides. It takes the push SDK's message broadcast (action com.xiaomi.mipush.RECEIVE_MESSAGE with
// extras content, title, topic, and notified=true for a tapped notification); a tapped notification that
// the app leaves to it opens the app's launch activity.
package com.hyphenate.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushMessage;

public class EMMipushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"com.xiaomi.mipush.RECEIVE_MESSAGE".equals(intent.getAction())) {
            return;
        }
        MiPushMessage message = new MiPushMessage();
        message.setContent(intent.getStringExtra("content"));
        message.setTitle(intent.getStringExtra("title"));
        message.setTopic(intent.getStringExtra("topic"));
        if (intent.getBooleanExtra("notified", false)) {
            onNotificationMessageClicked(context, message);
        } else {
            onReceivePassThroughMessage(context, message);
        }
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launch);
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }
}
