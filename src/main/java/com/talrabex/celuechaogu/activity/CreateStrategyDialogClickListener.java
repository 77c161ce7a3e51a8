/*
 * Shows a help text dialog in MODE_SECOND on click. DialogFactory creates it once, and the
 * activity's helperDialog field caches it.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.dialog.HelpTextDialog;
import com.talrabex.celuechaogu.util.DialogFactory;

class CreateStrategyDialogClickListener implements View.OnClickListener {

    final CreateStrategyActivity activity;

    CreateStrategyDialogClickListener(CreateStrategyActivity createStrategyActivity) {
        this.activity = createStrategyActivity;
    }

    @Override
    public void onClick(View v) {
        // The first click builds and stores the dialog; later clicks show the stored instance
        // again rather than create another one.
        if (activity.helperDialog == null) {
            activity.helperDialog = DialogFactory.showHelpTextDialog(activity.activity, HelpTextDialog.MODE_SECOND);
        } else {
            activity.helperDialog.show();
        }
    }
}
