/*
 * Empties both the nickname and the motto fields of ModifyMyInfoActivity when the bound view is
 * clicked.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class ClearClickListener implements View.OnClickListener {

    final ModifyMyInfoActivity activity;

    ClearClickListener(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nicknameEdit.setText("");
        activity.mottoEdit.setText("");
    }
}
