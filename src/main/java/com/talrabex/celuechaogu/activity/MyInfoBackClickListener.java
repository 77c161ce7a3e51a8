/*
 * Blocks leaving MyInfoActivity while mustInput is set and shows a "save first" toast; otherwise a
 * back click simply finishes the activity.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class MyInfoBackClickListener implements View.OnClickListener {

    final MyInfoActivity activity;

    MyInfoBackClickListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.mustInput) {
            activity.showErrorToast("请先保存");
        } else {
            activity.finish();
        }
    }
}
