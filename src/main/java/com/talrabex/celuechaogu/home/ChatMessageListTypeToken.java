/*
 * Gson type token for ArrayList<ChatMessageBean>; the subclass keeps the generic element type
 * through erasure.
 */
package com.talrabex.celuechaogu.home;

import com.google.gson.reflect.TypeToken;
import com.talrabex.celuechaogu.bean.ChatMessageBean;

import java.util.ArrayList;

class ChatMessageListTypeToken extends TypeToken<ArrayList<ChatMessageBean>> {

    private final ChatMessageCallback owner;

    ChatMessageListTypeToken(ChatMessageCallback responder) {
        owner = responder;
    }
}
