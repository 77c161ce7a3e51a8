/*
 * Handles the keyword request sent by ChatHelper.fetchKeywords. It stores the server's group size
 * limit and keyword list in ChatHelper's statics, and on any failure, error or bad response it
 * retries through fetchKeywords.
 */
package com.talrabex.celuechaogu.util;

import android.content.Context;

import com.google.gson.JsonSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

final class KeywordsFetchCallback implements HttpClient.ResponseCallback {
    final Context context;
    final ChatHelper.KeywordsCallback callback;

    KeywordsFetchCallback(Context context, ChatHelper.KeywordsCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onFailure(String content) {
        // Retries only while nothing has loaded and fewer than 3 retries have been made, so one
        // loadKeywords call sends at most four requests; once retries run out, the callback is
        // never called.
        if (!ChatHelper.keywordsLoaded && ChatHelper.keywordRetryCount < 3) {
            ChatHelper.keywordRetryCount++;
            ChatHelper.fetchKeywords(context, callback);
        }
    }

    @Override
    public void onSuccess(String content) {
        try {
            JSONObject jsonObject = new JSONObject(content);
            String keysJson = jsonObject.getString("keyWords");
            // The limit is stored before the keyword list is parsed, so a response whose list
            // fails to parse still changes groupMemberLimit.
            ChatHelper.groupMemberLimit = jsonObject.getInt("group");
            ChatHelper.keywords = (String[]) JsonUtils.fromJson(keysJson, new StringArrayTypeToken(this).getType());
            ChatHelper.keywordsLoaded = true;
            if (callback != null) {
                callback.onKeywords(ChatHelper.keywords);
            }
        } catch (JSONException | JsonSyntaxException e) {
            // A response missing either field, or holding malformed keyword JSON, is retried the
            // same way as a network failure.
            if (!ChatHelper.keywordsLoaded && ChatHelper.keywordRetryCount < 3) {
                ChatHelper.keywordRetryCount++;
                ChatHelper.fetchKeywords(context, callback);
            }
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        if(!ChatHelper.keywordsLoaded && ChatHelper.keywordRetryCount < 3) {
            ChatHelper.keywordRetryCount++;
            ChatHelper.fetchKeywords(context, callback);
        }
    }
}
