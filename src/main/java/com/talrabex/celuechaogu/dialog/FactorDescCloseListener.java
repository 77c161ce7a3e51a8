/*
 * Click handler for the close button of a FactorDescDialog; it dismisses the dialog.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class FactorDescCloseListener implements View.OnClickListener {
    final FactorDescDialog dialog;

    FactorDescCloseListener(FactorDescDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
