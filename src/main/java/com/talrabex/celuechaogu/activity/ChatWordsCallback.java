/*
 * Receives keyword arrays from ChatHelper and passes each array unchanged to the chat fragment's
 * updateCurxWordData.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.ChatHelper;

class ChatWordsCallback implements ChatHelper.KeywordsCallback {

    final ChatActivity activity;

    ChatWordsCallback(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeywords(String[] keywords) {
        activity.chatFragment.updateCurxWordData(keywords);
    }
}
