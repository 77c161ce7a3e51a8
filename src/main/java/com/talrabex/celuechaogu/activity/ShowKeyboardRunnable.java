package com.talrabex.celuechaogu.activity;

/**
 * Flags 0 request the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
 */
class ShowKeyboardRunnable implements Runnable {

    final ModifyStrategyNameActivity activity;

    ShowKeyboardRunnable(ModifyStrategyNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.nameEdit, 0);
    }
}
