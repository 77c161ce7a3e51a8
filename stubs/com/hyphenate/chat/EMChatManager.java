// Stand-in for the chat SDK's chat manager: keeps the conversations of each user in memory, stores
// sent messages and delivers incoming ones (receiveMessages) to the registered listeners on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final EMClient client;
    /** Conversations by user (the empty string while no one is logged in), then by conversation id. */
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();

    EMChatManager(EMClient client) {
        this.client = client;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }

    /** The conversation with this id, or null if there is none. */
    public EMConversation getConversation(String id) {
        return getConversation(id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    /** The conversation with this id; when there is none it is made if create is true, else null. */
    public synchronized EMConversation getConversation(String id, EMConversation.EMConversationType type,
                                                       boolean create) {
        Map<String, EMConversation> mine = mine();
        EMConversation conversation = mine.get(id);
        if (conversation == null && create) {
            conversation = new EMConversation(id,
                    type == null ? EMConversation.EMConversationType.Chat : type);
            mine.put(id, conversation);
        }
        return conversation;
    }

    /** Messages received and not yet read, over all conversations of the user logged in now. */
    public synchronized int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : mine().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /** Nothing to load: conversations are kept in memory. */
    public void loadAllConversations() {
    }

    /** Stores the message in the conversation of its receiver. No server is contacted. */
    public void sendMessage(EMMessage message) {
        getConversation(message.getTo(), typeOf(message), true).appendMessage(message);
    }

    /**
     * Delivers messages that arrive for the user logged in now: each is stored in its conversation
     * (the group for a group message, else the sender), except messages of a group whose messages
     * this user blocked, which are dropped. Then the listeners' onMessageReceived is called with the
     * stored messages on the main thread (at once when called on it, else posted to it).
     */
    public void receiveMessages(List<EMMessage> messages) {
        final List<EMMessage> kept = new ArrayList<>();
        for (EMMessage message : messages) {
            boolean group = message.getChatType() == EMMessage.ChatType.GroupChat;
            if (group && client.groupManager().isBlocked(message.getTo())) {
                continue;
            }
            String id = group ? message.getTo() : message.getFrom();
            EMConversation conversation = getConversation(id, typeOf(message), true);
            conversation.appendMessage(message);
            conversation.unread++;
            kept.add(message);
        }
        if (kept.isEmpty()) {
            return;
        }
        Runnable deliver = new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(new ArrayList<>(kept));
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver.run();
        } else {
            new Handler(Looper.getMainLooper()).post(deliver);
        }
    }

    /** Forgets listeners and conversations, as at a fresh start of the process. */
    synchronized void reset() {
        listeners.clear();
        conversations.clear();
    }

    private Map<String, EMConversation> mine() {
        String user = client.currentUser();
        String key = user == null ? "" : user;
        Map<String, EMConversation> mine = conversations.get(key);
        if (mine == null) {
            mine = new HashMap<>();
            conversations.put(key, mine);
        }
        return mine;
    }

    private static EMConversation.EMConversationType typeOf(EMMessage message) {
        return message.getChatType() == EMMessage.ChatType.GroupChat
                ? EMConversation.EMConversationType.GroupChat
                : EMConversation.EMConversationType.Chat;
    }
}
