/*
 * Builds the plain factor list on the activity when run, the counterpart of LoadDataRunnable's
 * slide list.
 */
package com.talrabex.celuechaogu.activity;

class UpdateViewRunnable implements Runnable {

    final ChooseFactorActivity activity;

    UpdateViewRunnable(ChooseFactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.populateList();
    }
}
