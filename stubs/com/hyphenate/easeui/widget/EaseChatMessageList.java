// Stand-in for the chat UI kit's message list: a ListView of a conversation's text messages, one
// row per message with the sender's name (or id) above the text. refresh() re-reads the conversation.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageList extends ListView {

    /** Clicks on a message row (the bubble) and on its sender's name (the avatar). */
    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onAvatarClick(String username);
    }

    private EMConversation conversation;
    private final List<EMMessage> shown = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();
    private MessageListItemClickListener itemClickListener;

    public EaseChatMessageList(Context context) {
        super(context);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleClick(shown.get(position));
                }
            }
        });
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                if (itemClickListener != null) {
                    itemClickListener.onBubbleLongClick(shown.get(position));
                }
                return true;
            }
        });
    }

    public void init(EMConversation conversation) {
        this.conversation = conversation;
        refresh();
    }

    public void setItemClickListener(MessageListItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Shows the conversation's text messages as they are now and scrolls to the newest. */
    public void refresh() {
        shown.clear();
        if (conversation != null) {
            for (EMMessage message : conversation.getAllMessages()) {
                // Only text messages get a row; the kit's list also draws rows for image, voice,
                // location, video and file messages.
                if (message.getType() == EMMessage.Type.TXT) {
                    shown.add(message);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (!shown.isEmpty()) {
            setSelection(shown.size() - 1);
        }
    }

    private static String senderName(EMMessage message) {
        try {
            return message.getStringAttribute("name");
        } catch (HyphenateException e) {
            return message.getFrom();
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = shown.get(position);
            Context context = parent.getContext();
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(context);
            name.setText(senderName(message));
            name.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onAvatarClick(message.getFrom());
                    }
                }
            });
            row.addView(name);
            TextView text = new TextView(context);
            text.setText(((EMTextMessageBody) message.getBody()).getMessage());
            row.addView(text);
            return row;
        }
    }
}
