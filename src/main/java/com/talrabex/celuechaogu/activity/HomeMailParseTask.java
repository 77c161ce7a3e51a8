package com.talrabex.celuechaogu.activity;

import org.json.JSONException;
import org.json.JSONObject;

/** 解析站内信*/
class HomeMailParseTask implements Runnable {
    final HomeActivity activity;
    final String json;

    HomeMailParseTask(HomeActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jo = new JSONObject(json).getJSONObject("mail");
            activity.handleMessagePush(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
