/*
 * Click handler for the panel that does nothing, so taps inside the panel are consumed and never
 * cancel the dialog.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class DialogContainerClickListener implements View.OnClickListener {
    final BaseDialog dialog;

    DialogContainerClickListener(BaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        //拦截事件不允许其继续转发
    }
}
