/*
 * Click handler for the close button of a NoticeTextDialog; it dismisses the dialog.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class NoticeTextCloseListener implements View.OnClickListener {
    final NoticeTextDialog dialog;

    NoticeTextCloseListener(NoticeTextDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
