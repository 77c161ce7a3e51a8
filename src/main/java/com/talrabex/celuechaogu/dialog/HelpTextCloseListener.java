/*
 * Click handler for the close button of a HelpTextDialog; it dismisses the dialog.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class HelpTextCloseListener implements View.OnClickListener {
    final HelpTextDialog dialog;

    HelpTextCloseListener(HelpTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
