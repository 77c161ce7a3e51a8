/*
 * Dialog callback for ModifyMyInfoActivity that puts type "0" for confirm or "1" for cancel into
 * the caller's params map. It then hands the map to updateMyInfo in both cases.
 */
package com.talrabex.celuechaogu.activity;

import com.talrabex.celuechaogu.util.DialogFactory;

import java.util.Map;

class SignatureDialogListener implements DialogFactory.DialogActionCallback {

    final ModifyMyInfoActivity activity;
    final Map params;

    SignatureDialogListener(ModifyMyInfoActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onConfirm() {
        params.put("type", "0");
        activity.updateMyInfo(params);
    }

    @Override
    public void onCancel() {
        params.put("type", "1");
        activity.updateMyInfo(params);
    }
}
