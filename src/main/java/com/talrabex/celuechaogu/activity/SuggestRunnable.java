/*
 * Wraps SuggestActivity.showInputMethod in a Runnable so it can be handed to code that runs it
 * later.
 */
package com.talrabex.celuechaogu.activity;

class SuggestRunnable implements Runnable {
    final SuggestActivity activity;

    SuggestRunnable(SuggestActivity suggestActivity) {
        activity = suggestActivity;
    }

    @Override
    public void run() {
        activity.showInputMethod();
    }
}
