/*
 * Asks the activity's inputMethodManager to show the soft keyboard for the motto field, with flags
 * 0.
 */
package com.talrabex.celuechaogu.activity;

class FocusMottoRunnable implements Runnable {
    final ModifyMyInfoActivity activity;

    FocusMottoRunnable(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.mottoEdit, 0);
    }
}
