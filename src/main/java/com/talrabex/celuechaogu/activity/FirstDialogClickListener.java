/*
 * Shows the MODE_FIRST help dialog when clicked. The dialog is created once, stored in the
 * activity's leftDialog and re-shown on every later click.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.dialog.HelpTextDialog;
import com.talrabex.celuechaogu.util.DialogFactory;

class FirstDialogClickListener implements View.OnClickListener {
    final StrategyDetailsActivityNew activity;

    FirstDialogClickListener(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.leftDialog == null) {
            activity.leftDialog = DialogFactory.showHelpTextDialog(activity.activity, HelpTextDialog.MODE_FIRST);
        } else {
            activity.leftDialog.show();
        }
    }
}
