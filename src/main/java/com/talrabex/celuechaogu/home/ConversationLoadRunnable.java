/*
 * Shows the latest message of the first group in the list as a one-line preview on the fragment's
 * name view, hiding the marquee. It fetches that group's conversation from the chat client and
 * reads the sender from the last message's "name" attribute. It then stores the sender in
 * footerText and the "sender：content" preview in noticeText. An empty or missing conversation
 * clears the preview text.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

class ConversationLoadRunnable implements Runnable {

    private final InteractionFragment fragment;
    private final List groups;

    ConversationLoadRunnable(InteractionFragment responder, List paramList) {
        fragment = responder;
        groups = paramList;
    }

    @Override
    public void run() {

        fragment.nameView.setVisibility(View.VISIBLE);
        fragment.marqueeView.setVisibility(View.GONE);

        // The list must hold at least one EMGroup, or this throws. The final true asks the client
        // to create the conversation when none exists locally.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(((EMGroup)groups.get(0)).getGroupId(), EMConversation.EMConversationType.GroupChat, true);
        if (conversation != null && conversation.getAllMsgCount() > 0) {
            EMMessage lastMessage = conversation.getLastMessage();
            String userId;
            try {
                userId = lastMessage.getStringAttribute("name");
                fragment.footerText = userId;
            } catch (HyphenateException e) {
                // A message without a "name" attribute is shown as coming from a guest.
                fragment.footerText = "游客";
                e.printStackTrace();
            }
            EMMessage.Type type = lastMessage.getType();
            switch (type) {
                case TXT:
                    String message = ((EMTextMessageBody)lastMessage.getBody()).getMessage();
                    // Bracketed codes of two or three characters are treated as emoji; for example
                    // "hi[abc]" becomes "hi[表情]".
                    message = message.replaceAll("\\[.{2,3}\\]", "[表情]");
                    fragment.noticeText = fragment.footerText + "：" + message;
                    break;
                case IMAGE:
                    fragment.noticeText = fragment.footerText + "：发来一张图片";
                    break;
                case VOICE:
                    fragment.noticeText = fragment.footerText + "：发来一段语音";
                    break;
            }
            // For types other than text, image and voice, noticeText keeps its previous value, so
            // the earlier preview is shown again.
            fragment.nameView.setText(fragment.noticeText);
        } else {
            fragment.nameView.setText("");
        }
    }
}
