/*
 * Parses the "knowledgeList" string from a successful reply into an ArrayList of TipsBean and
 * stores it in the shared ClcgApplication.tipsList. Failures, errors and malformed JSON leave
 * tipsList unchanged.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.ClcgApplication;
import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取知识列表回调
 */

class KnowledgeListCallback implements HttpClient.ResponseCallback {
    final MainActivity activity;

    KnowledgeListCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String errorCode) {

    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject data = new JSONObject(result);
            // The TypeToken subclass keeps the generic element type, which a plain List class
            // would lose to erasure.
            Type knowledgeListType = new TipsListTypeToken().getType();
            ClcgApplication.tipsList = (List) JsonUtils.fromJson(data.getString("knowledgeList"),
                    knowledgeListType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {

    }

}
