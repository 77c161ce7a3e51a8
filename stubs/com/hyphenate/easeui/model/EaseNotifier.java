// Stand-in for the chat UI kit's notifier: posts one plain status-bar notification for new messages,
// with the title, text, small icon and launch intent from the app's info provider when it gives them.
package com.hyphenate.easeui.model;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;

import java.util.HashSet;
import java.util.Set;

public class EaseNotifier {

    /** What the app puts in the notification; a null (or 0 icon) keeps the notifier's own. */
    public interface EaseNotificationInfoProvider {
        String getDisplayedText(EMMessage message);

        String getLatestText(EMMessage message, int fromUsersNum, int messageNum);

        String getTitle(EMMessage message);

        int getSmallIcon(EMMessage message);

        Intent getLaunchIntent(EMMessage message);
    }

    static final int NOTIFICATION_ID = 341;
    static final String CHANNEL_ID = "chat_messages";

    private final Context context;
    private EaseNotificationInfoProvider infoProvider;
    private int messageCount;
    private final Set<String> fromUsers = new HashSet<>();

    public EaseNotifier(Context context) {
        this.context = context;
    }

    public synchronized void setNotificationInfoProvider(EaseNotificationInfoProvider provider) {
        infoProvider = provider;
    }

    /** Shows the message in the notification unless the settings provider does not allow it. */
    public synchronized void onNewMsg(EMMessage message) {
        EaseUI.EaseSettingsProvider settings = EaseUI.getInstance().getSettingsProvider();
        if (settings != null && !settings.isMsgNotifyAllowed(message)) {
            return;
        }
        // Only a status-bar notification follows; the kit's notifier also vibrates and plays a
        // tone for a new message, which this stub never does.
        messageCount++;
        fromUsers.add(String.valueOf(message.getFrom()));

        String title = null;
        String ticker = null;
        String text = null;
        int icon = 0;
        Intent launch = null;
        if (infoProvider != null) {
            title = infoProvider.getTitle(message);
            ticker = infoProvider.getDisplayedText(message);
            text = infoProvider.getLatestText(message, fromUsers.size(), messageCount);
            icon = infoProvider.getSmallIcon(message);
            launch = infoProvider.getLaunchIntent(message);
        }
        if (title == null) {
            title = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
        }
        if (text == null) {
            text = summary(message);
        }
        if (ticker == null) {
            ticker = summary(message);
        }
        if (icon == 0) {
            icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                    : android.R.drawable.stat_notify_chat;
        }
        if (launch == null) {
            launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true);
        if (launch != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, launch,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        try {
            manager.notify(NOTIFICATION_ID, builder.build());
        } catch (SecurityException e) {
            // Notifications not permitted: nothing is shown.
        }
    }

    /** Forgets the counted messages and removes the notification. */
    public synchronized void reset() {
        messageCount = 0;
        fromUsers.clear();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(NOTIFICATION_ID);
        }
    }

    private static String summary(EMMessage message) {
        String body = message.getBody() instanceof EMTextMessageBody
                ? ((EMTextMessageBody) message.getBody()).getMessage()
                : "[" + message.getType() + "]";
        return message.getFrom() + ": " + body;
    }
}
