/*
 * Runnable that asks the activity's InputMethodManager, with no flags, to show the soft keyboard
 * for the name field.
 */
package com.talrabex.celuechaogu.activity;

class CreateStrategyShowKeyboardTask implements Runnable {
    final CreateStrategyActivity activity;

    CreateStrategyShowKeyboardTask(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.nameInput, 0);
    }
}
