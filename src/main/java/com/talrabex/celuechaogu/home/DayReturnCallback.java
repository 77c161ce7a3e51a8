/*
 * Handles the day-return response for SubscribeFragment. It parses the "rise" array into
 * DayReturnBean objects and stores them on the fragment. It then copies the relative, daily and
 * cumulative returns onto each running strategy that has a matching id, and refreshes the running
 * list. Failures and errors are ignored, so the previously shown values stay.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.util.HttpClient;
import com.talrabex.celuechaogu.util.JsonUtils;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

class DayReturnCallback implements HttpClient.ResponseCallback {

    final SubscribeFragment controller;

    DayReturnCallback(SubscribeFragment controller) {
        this.controller = controller;
    }

    @Override
    public void onFailure(String message) {
        // do nothing
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Gson needs the full generic type to build DayReturnBean elements rather than untyped
            // maps, hence the token.
            Type dayReturnBeanListType = new DayReturnListToken(this).getType();
            // If "rise" is missing, getString throws before this assignment, so dayReturns keeps
            // its old value and the exception is only logged.
            controller.dayReturns = JsonUtils.fromJson(jsonObject.getString("rise"),dayReturnBeanListType);
            for(int i =0;i< controller.runningStrategies.size();i++) {
                for (int j = 0; j< controller.dayReturns.size();j++) {
                    // A strategy is matched to a day-return entry when its strategy id equals the
                    // entry's sid. The break means only the first matching entry is used.
                    if(controller.runningStrategies.get(i).getStrategy() ==  controller.dayReturns.get(j).getSid()){
                        controller.runningStrategies.get(i).setRelativeReturn(controller.dayReturns.get(j).getRelativeReturn());
                        controller.runningStrategies.get(i).setDayReturn(controller.dayReturns.get(j).getDayReturn());
                        controller.runningStrategies.get(i).setAddUpReturn(controller.dayReturns.get(j).getAddUpReturn());
                        break;
                    }
                }
            }
            // This is needed so the running list redraws with the merged return figures.
            controller.runningAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        // do nothing
    }
}
