/*
 * Runnable that makes the given view INVISIBLE, keeping its layout space, so that hiding the view
 * can be posted to run later.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class HideViewTask implements Runnable {
    private final View view;
    final CreateStrategyActivity activity;

    HideViewTask(CreateStrategyActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        view.setVisibility(View.INVISIBLE);
    }
}
