/*
 * Dialog callback for MyInfoActivity that writes type "0" on confirm or "1" on cancel into the
 * shared params map. In both cases it then sends the map through submitWithSignature.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

import java.util.Map;

class MyInfoUpdateTypeCallback implements DialogFactory.DialogActionCallback {

    final MyInfoActivity activity;
    final Map params;

    MyInfoUpdateTypeCallback(MyInfoActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onConfirm() {
        params.put("type", "0");
        activity.submitWithSignature(params);
    }

    @Override
    public void onCancel() {
        params.put("type", "1");
        activity.submitWithSignature(params);
    }
}
