/*
 * Opens StrategyDetailsActivityNew from a JSON string when run. It fills a
 * HomeRecommendStrategyBean with the four scores only to derive the detail color, then passes sid,
 * name and that color as extras. Malformed JSON is only logged, and nothing opens.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;

import com.talrabex.celuechaogu.bean.HomeRecommendStrategyBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打开策略详情
 */
class OpenStrategyDetailTask implements Runnable {
    final HomeActivity activity;
    final String json;

    OpenStrategyDetailTask(HomeActivity activity, String json) {
        this.activity = activity;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject object = new JSONObject(json);
            HomeRecommendStrategyBean bean = new HomeRecommendStrategyBean();
            // optInt gives 0 for missing or non-numeric keys, so absent scores still yield a color
            // rather than an exception.
            bean.setHandyScore(object.optInt("ha"));
            bean.setReturnScore(object.optInt("re"));
            bean.setSafeScore(object.optInt("sa"));
            bean.setStableScore(object.optInt("st"));

            Intent intent = new Intent(activity.activity, StrategyDetailsActivityNew.class);
            intent.putExtra("id", object.optInt("sid"));
            intent.putExtra("name", object.optString("name"));
            intent.putExtra("color", bean.getColor());
            activity.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
