/*
 * Click handler that dismisses a MenuDialog when its menuPart view is tapped.
 */
package com.talrabex.celuechaogu.dialog;

import android.view.View;

class MenuCloseListener implements View.OnClickListener {
    final MenuDialog dialog;

    MenuCloseListener(MenuDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
