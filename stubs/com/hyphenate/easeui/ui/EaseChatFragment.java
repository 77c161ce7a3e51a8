// Stand-in for the chat UI kit's chat screen: a support Fragment that builds its own plain view (title
// bar, message list, input menu) for the conversation named by its "userId" argument, sends typed
// text through EMClient and refreshes when messages arrive. Text containing one of the words given by
// the "curxWordData" argument or updateCurxWordData is not sent.
package com.hyphenate.easeui.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.util.List;

public class EaseChatFragment extends Fragment {

    /** What the screen asks of the app. */
    public interface EaseChatFragmentListener {
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();
    }

    private static final int CHATTYPE_SINGLE = 1;
    private static final int CHATTYPE_GROUP = 2;

    protected int chatType;
    protected String toChatUsername;
    protected EaseTitleBar titleBar;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;
    protected EMConversation conversation;
    protected EMMessage contextMenuMessage;
    protected ClipboardManager clipboard;
    protected EaseChatInputMenu.ExtendMenuItemClickListener extendMenuItemClickListener =
            new EaseChatInputMenu.ExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View view) {
                    if (chatFragmentListener != null) {
                        // The returned boolean is ignored here; in the kit, false lets the
                        // fragment handle its own built-in extend-menu items.
                        chatFragmentListener.onExtendMenuItemClick(itemId, view);
                    }
                }
            };

    private EaseChatFragmentListener chatFragmentListener;
    private String[] curxWords = new String[0];

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            if (messageList != null) {
                messageList.refresh();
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
    };

    public void setChatFragmentListener(EaseChatFragmentListener listener) {
        chatFragmentListener = listener;
    }

    /** Replaces the words that keep a typed message from being sent. */
    public void updateCurxWordData(String[] words) {
        curxWords = words == null ? new String[0] : words.clone();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt("chatType", CHATTYPE_SINGLE);
        toChatUsername = args.getString("userId");
        Object words = args.getSerializable("curxWordData");
        if (words instanceof String[]) {
            updateCurxWordData((String[]) words);
        }

        Context context = getActivity();
        clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new EaseTitleBar(context);
        root.addView(titleBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        messageList = new EaseChatMessageList(context);
        root.addView(messageList, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        inputMenu = new EaseChatInputMenu(context);
        root.addView(inputMenu, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        registerExtendMenuItem();
        setUpView();
    }

    /** Adds the extend-menu items; this stand-in has none of its own. */
    protected void registerExtendMenuItem() {
    }

    protected void setUpView() {
        // Only type 2 counts as a group; the kit's chat-room type 3 is treated here as a
        // one-to-one chat.
        boolean group = chatType == CHATTYPE_GROUP;
        EMGroup emGroup = group ? EMClient.getInstance().groupManager().getGroup(toChatUsername) : null;
        titleBar.setTitle(emGroup != null ? emGroup.getGroupName() : toChatUsername);
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onEnterToChatDetails();
                }
            }
        });

        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                group ? EMConversation.EMConversationType.GroupChat : EMConversation.EMConversationType.Chat, true);
        messageList.init(conversation);
        messageList.setItemClickListener(new EaseChatMessageList.MessageListItemClickListener() {
            @Override
            public void onBubbleClick(EMMessage message) {
                if (chatFragmentListener != null) {
                    // The returned boolean is ignored; in the kit, false lets the message row run
                    // its default click action.
                    chatFragmentListener.onMessageBubbleClick(message);
                }
            }

            @Override
            public void onBubbleLongClick(EMMessage message) {
                contextMenuMessage = message;
                if (chatFragmentListener != null) {
                    chatFragmentListener.onMessageBubbleLongClick(message);
                }
            }

            @Override
            public void onAvatarClick(String username) {
                if (chatFragmentListener != null) {
                    chatFragmentListener.onAvatarClick(username);
                }
            }
        });

        inputMenu.setSendListener(new EaseChatInputMenu.SendListener() {
            @Override
            public boolean onSendMessage(String content) {
                return sendTextMessage(content);
            }
        });

        if (chatFragmentListener != null) {
            // The returned row provider is dropped here; the kit's fragment passes it to the
            // message list to draw custom rows.
            chatFragmentListener.onSetCustomChatRowProvider();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
    }

    /** Back closes the chat screen. */
    public void onBackPressed() {
        // The kit's fragment first lets the input menu close an open panel and finishes only when
        // none is open; this stub always finishes.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Sends the text unless it contains one of the words; returns whether it was sent. */
    private boolean sendTextMessage(String content) {
        for (String word : curxWords) {
            if (word != null && !word.isEmpty() && content.contains(word)) {
                Toast.makeText(getActivity(), "消息含有不允许的内容，未发送", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
        return true;
    }

    /** Sends a strategy share: a fixed text with the strategy's fields as attributes. */
    protected void sendStrategyMessage(String sid, String name, String author, String safe, String stable,
                                       String ret, String handy) {
        EMMessage message = EMMessage.createTxtSendMessage("[分享策略]", toChatUsername);
        message.setAttribute("type", "1");
        message.setAttribute("sid", sid);
        message.setAttribute("strategyName", name);
        message.setAttribute("authorName", author);
        message.setAttribute("security", safe);
        message.setAttribute("stable", stable);
        message.setAttribute("profit", ret);
        message.setAttribute("convenient", handy);
        sendMessage(message);
    }

    private void sendMessage(EMMessage message) {
        if (chatType == CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentListener != null) {
            chatFragmentListener.onSetMessageAttributes(message);
        }
        EMClient.getInstance().chatManager().sendMessage(message);
        if (messageList != null) {
            messageList.refresh();
        }
    }
}
