// Stand-in for the chat UI kit's entry point: starts the chat client, keeps the notifier and the
// settings provider, and tracks which of its activities are in the foreground.
package com.hyphenate.easeui.controller;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMOptions;
import com.hyphenate.easeui.model.EaseNotifier;

import java.util.ArrayList;
import java.util.List;

public class EaseUI {

    /** Settings the notifier asks before it shows a message. */
    public interface EaseSettingsProvider {
        boolean isMsgNotifyAllowed(EMMessage message);
    }

    private static final EaseUI INSTANCE = new EaseUI();

    private EaseNotifier notifier;
    private EaseSettingsProvider settingsProvider;
    private final List<Activity> foreground = new ArrayList<>();

    private EaseUI() {
    }

    public static EaseUI getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, EMOptions options) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        EMClient.getInstance().init(appContext, options);
        notifier = new EaseNotifier(appContext);
        settingsProvider = null;
        foreground.clear();
        return true;
    }

    /** The notifier made by init, or null before it. */
    public synchronized EaseNotifier getNotifier() {
        return notifier;
    }

    public synchronized void setSettingsProvider(EaseSettingsProvider provider) {
        settingsProvider = provider;
    }

    public synchronized EaseSettingsProvider getSettingsProvider() {
        return settingsProvider;
    }

    /** True while one of the kit's activities is resumed. */
    public synchronized boolean hasForegroundActivies() {
        return !foreground.isEmpty();
    }

    /** Called by EaseBaseActivity when it resumes; clears the message notification. */
    public void pushActivity(Activity activity) {
        EaseNotifier current;
        synchronized (this) {
            if (!foreground.contains(activity)) {
                foreground.add(activity);
            }
            current = notifier;
        }
        if (current != null) {
            current.reset();
        }
    }

    /** Called by EaseBaseActivity when it pauses. */
    public synchronized void popActivity(Activity activity) {
        foreground.remove(activity);
    }
}
