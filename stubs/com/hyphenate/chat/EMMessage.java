// Stand-in for the chat SDK's message: id, sender, receiver, type, chat type, body and string
// attributes. It is Parcelable, so it can travel in an Intent.
package com.hyphenate.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.hyphenate.exceptions.HyphenateException;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMMessage implements Parcelable {

    /**
     * Only three message kinds exist in this stub, while the SDK's Type also has kinds such as
     * video, location, file and command.
     */
    public enum Type {
        TXT, IMAGE, VOICE
    }

    /**
     * The SDK's ChatType also has a chat-room kind, which this stub leaves out.
     */
    public enum ChatType {
        Chat, GroupChat
    }

    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    private String msgId;
    private String from;
    private String to;
    private Type type;
    private ChatType chatType = ChatType.Chat;
    private EMMessageBody body;
    private final Map<String, String> attributes = new LinkedHashMap<>();

    private EMMessage() {
    }

    /** A text message from the user logged in now to the given user or group id. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        EMMessage message = new EMMessage();
        message.msgId = String.valueOf(NEXT_ID.incrementAndGet());
        message.from = EMClient.getInstance().currentUser();
        message.to = to;
        message.type = Type.TXT;
        message.body = new EMTextMessageBody(content);
        return message;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    /** Sets the sender, e.g. for a message that another user sends to this client. */
    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public Type getType() {
        return type;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /**
     * Only string values are kept in this stub, while the SDK's setAttribute also has overloads
     * for other value types.
     */
    public synchronized void setAttribute(String key, String value) {
        attributes.put(key, value);
    }

    public synchronized String getStringAttribute(String key) throws HyphenateException {
        String value = attributes.get(key);
        if (value == null) {
            throw new HyphenateException("attribute " + key + " not found");
        }
        return value;
    }

    @Override
    public String toString() {
        return "msg{from:" + from + ", to:" + to + " body:" + body + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public synchronized void writeToParcel(Parcel out, int flags) {
        out.writeString(msgId);
        out.writeString(from);
        out.writeString(to);
        out.writeInt(type == null ? -1 : type.ordinal());
        out.writeInt(chatType == null ? -1 : chatType.ordinal());
        out.writeString(body instanceof EMTextMessageBody ? ((EMTextMessageBody) body).getMessage() : null);
        out.writeInt(attributes.size());
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            out.writeString(entry.getKey());
            out.writeString(entry.getValue());
        }
    }

    public static final Parcelable.Creator<EMMessage> CREATOR = new Parcelable.Creator<EMMessage>() {
        @Override
        public EMMessage createFromParcel(Parcel in) {
            EMMessage message = new EMMessage();
            message.msgId = in.readString();
            message.from = in.readString();
            message.to = in.readString();
            int type = in.readInt();
            message.type = type < 0 ? null : Type.values()[type];
            int chatType = in.readInt();
            message.chatType = chatType < 0 ? null : ChatType.values()[chatType];
            String text = in.readString();
            message.body = text == null ? null : new EMTextMessageBody(text);
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readString();
                message.attributes.put(key, in.readString());
            }
            return message;
        }

        @Override
        public EMMessage[] newArray(int size) {
            return new EMMessage[size];
        }
    };
}
