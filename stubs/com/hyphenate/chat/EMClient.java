// Stand-in for the chat SDK's client: an in-process replacement with no server. It keeps who is
// logged in (any non-empty id logs in), the user's nickname, and its group and chat managers.
package com.hyphenate.chat;

import android.content.Context;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private volatile String currentUser;
    private volatile String nick;
    private Context context;
    private EMOptions options;
    private final EMGroupManager groupManager = new EMGroupManager(this);
    private final EMChatManager chatManager = new EMChatManager(this);
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the client, as at a fresh start of the app's process: nothing is kept on disk, so no
     * one is logged in, the public groups are as seeded and there are no conversations or listeners.
     */
    public synchronized void init(Context context, EMOptions options) {
        this.context = context;
        this.options = options;
        currentUser = null;
        nick = null;
        connectionListeners.clear();
        groupManager.seed();
        chatManager.reset();
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /** Any non-empty id logs in (the password is not checked); an empty one fails. */
    public void login(String id, String password, EMCallBack callback) {
        if (id == null || id.isEmpty()) {
            if (callback != null) {
                callback.onError(EMError.INVALID_USER_NAME, "user id is empty");
            }
            return;
        }
        synchronized (this) {
            if (!id.equals(currentUser)) {
                nick = null;
            }
            currentUser = id;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
            nick = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** Keeps the nickname of the user logged in now; false when no one is logged in. */
    public synchronized boolean updateCurrentUserNick(String nickname) {
        if (currentUser == null) {
            return false;
        }
        nick = nickname;
        return true;
    }

    String currentUser() {
        return currentUser;
    }
}
