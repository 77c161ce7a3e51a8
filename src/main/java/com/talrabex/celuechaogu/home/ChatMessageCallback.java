/*
 * Loads the chat message list for the interaction fragment. It parses the "msgList" array through
 * ChatMessageListTypeToken, replaces the fragment's chatMessages with the result and passes that
 * list to showChatMessages. Network failures and errors show a retry toast. A JSON parse error is
 * only printed, so the old messages stay in place.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.bean.ChatMessageBean;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

class ChatMessageCallback implements HttpClient.ResponseCallback {

    private final InteractionFragment fragment;

    ChatMessageCallback(InteractionFragment responder) {
        fragment = responder;
    }

    @Override
    public void onFailure(String errorMsg) {
        fragment.showToast("网络异常, 请重试");
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject object = new JSONObject(content);
            ArrayList<ChatMessageBean> beans = (ArrayList<ChatMessageBean>) JsonUtils.fromJson(object.getString("msgList"), new ChatMessageListTypeToken(this).getType());
            // Clearing and refilling the same list instance means anything holding that reference
            // sees the new messages.
            fragment.chatMessages.clear();
            fragment.chatMessages.addAll(beans);
            fragment.showChatMessages(fragment.chatMessages);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        fragment.showToast("网络异常, 请重试");
    }
}
