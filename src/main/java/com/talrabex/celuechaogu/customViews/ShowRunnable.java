/*
 * Posted by ShareDialog.show; after a 200 ms delay it starts the panel's slide-up animation and
 * makes the panel visible.
 */
package com.talrabex.celuechaogu.customViews;

import android.view.View;

class ShowRunnable implements Runnable{
    final ShareDialog dialog;

    ShowRunnable(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void run() {
        dialog.animPart.startAnimation(dialog.showAnimation);
        dialog.animPart.setVisibility(View.VISIBLE);
    }
}
