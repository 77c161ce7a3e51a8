/*
 * Shows the transaction help dialog when clicked. The dialog is created once, stored in
 * rightDialog and re-shown on later clicks.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.util.DialogFactory;

class SecondDialogClickListener implements View.OnClickListener {
    final StrategyDetailsActivityNew activity;

    SecondDialogClickListener(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public void onClick(View view) {
        if (activity.rightDialog == null) {
            activity.rightDialog = DialogFactory.showTransactionHelpDialog(activity.activity);
        } else {
            activity.rightDialog.show();
        }
    }
}
