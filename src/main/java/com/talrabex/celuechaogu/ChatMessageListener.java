/*
 * Handles incoming chat messages. When debug logging is on it logs each message's sender,
 * recipient, body and name and imgUrl attributes. It then skips spam and raises a notification
 * only when no activity is in the foreground. ClcgApplication registers it with the chat manager,
 * and the other callbacks do nothing.
 */
package com.talrabex.celuechaogu;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.ChatHelper;

import java.util.List;

class ChatMessageListener implements EMMessageListener {
    /**
     * Gives access to the log tag, the chat UI instance and its notifier.
     */
    final ClcgApplication app;

    ChatMessageListener(ClcgApplication app) {
        this.app = app;
    }

    @Override
    public void onMessageReceived(List<EMMessage> messages) {
        for (EMMessage message : messages) {
            if(LogUtils.enabled) {
                String from = message.getFrom();
                String to = message.getTo();
                EMMessageBody body = message.getBody();
                String name = "";
                String imgUrl = "";
                // A failed attribute lookup is printed and leaves both values empty, so logging
                // still goes on.
                try {
                    name = message.getStringAttribute("name");
                    imgUrl = message.getStringAttribute("imgUrl");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                LogUtils.logDebug(app.logTag, "message_start \u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193\u2193");
                LogUtils.logDebug(app.logTag, "message_from: " + from);
                LogUtils.logDebug(app.logTag, "message_to: " + to);
                LogUtils.logDebug(app.logTag, "message_body: " + body);
                LogUtils.logDebug(app.logTag, "message_name: " + name);
                LogUtils.logDebug(app.logTag, "message_imgUrl: " + imgUrl);
                LogUtils.logDebug(app.logTag, "message_end \u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191\u2191");
            }
            // A true result from removeSpamMessage means the message gets no notification.
            // Otherwise a notification is shown only while hasForegroundActivies() is false.
            if (ChatHelper.removeSpamMessage(message)) {
            } else if(!app.easeUI.hasForegroundActivies()) {
                app.getNotifier().onNewMsg(message);
            }
        }
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageReadAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
    }

    @Override
    public void onMessageChanged(EMMessage message, Object change) {
    }
}
