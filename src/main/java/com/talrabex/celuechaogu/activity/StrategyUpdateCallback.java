/*
 * Handles the server's reply to a strategy rename in ModifyStrategyNameActivity. Failures map
 * known error codes to specific toasts and use a generic one otherwise. Success returns the new
 * name as the activity result, shows a success toast and finishes.
 */
package com.talrabex.celuechaogu.activity;

import android.content.Intent;

import com.talrabex.celuechaogu.util.HttpClient;

class StrategyUpdateCallback implements HttpClient.ResponseCallback {

    final ModifyStrategyNameActivity activity;
    final String name;

    StrategyUpdateCallback(ModifyStrategyNameActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void onFailure(String errMsg) {
        if ("NAME_USED".equals(errMsg)) {
            activity.showErrorToast("此名称太火已被占用，再换一个吧");
        } else if ("NAME_IS_KEYWORD".equals(errMsg)){
            activity.showErrorToast("名字包含敏感词, 请重试");
        } else {
            activity.showErrorToast("创建失败, 请重试");
        }
    }

    @Override
    public void onSuccess(String response) {
        try {
            Intent intent = new Intent();
            intent.putExtra("name", name);
            // Result code 0 is the numeric value of Activity.RESULT_CANCELED; the new name travels
            // in the "name" extra.
            activity.setResult(0, intent);
            activity.showErrorToast("修改成功!");
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Exception e) {
        activity.showErrorToast("创建失败, 请重试");
    }
}
