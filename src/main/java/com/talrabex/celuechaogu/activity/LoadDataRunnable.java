/*
 * Builds the slide-style factor list on the activity when run, on whichever thread runs it.
 */
package com.talrabex.celuechaogu.activity;

class LoadDataRunnable implements Runnable {

    final ChooseFactorActivity activity;

    LoadDataRunnable(ChooseFactorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.populateSlideList();
    }
}
