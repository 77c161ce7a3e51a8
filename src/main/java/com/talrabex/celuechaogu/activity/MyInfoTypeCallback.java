package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

import java.util.Map;

/**
 * Confirm sets type "0" and cancel sets type "1" in the shared map. Both then go on to
 * submitForm.
 */
class MyInfoTypeCallback implements DialogFactory.DialogActionCallback {

    final MyInfoActivity activity;
    final Map params;

    MyInfoTypeCallback(MyInfoActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onConfirm() {
        params.put("type", "0");
        activity.submitForm(params);
    }

    @Override
    public void onCancel() {
        params.put("type", "1");
        activity.submitForm(params);
    }
}
