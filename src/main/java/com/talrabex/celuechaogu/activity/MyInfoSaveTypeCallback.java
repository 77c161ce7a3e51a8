/*
 * Dialog callback for MyInfoActivity that records the user's choice as a "type" entry in the
 * params map it was given, then submits that map. The map is changed in place, so the caller's own
 * reference also sees the added type.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

import java.util.Map;

/**
 * Confirm writes type "0" and cancel writes "1". Both submit through submitForm.
 */
class MyInfoSaveTypeCallback implements DialogFactory.DialogActionCallback {

    final MyInfoActivity activity;
    final Map params;

    MyInfoSaveTypeCallback(MyInfoActivity activity, Map params) {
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
