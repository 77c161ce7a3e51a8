package com.talrabex.celuechaogu.activity;

/**
 * Closes the screen when posted by finish(), after the keyboard has gone.
 */
class SuggestRunnable implements Runnable {
    final SuggestActivity activity;

    SuggestRunnable(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    @Override
    public void run() {
        SuggestActivity.callSuperFinish(activity);
    }
}
