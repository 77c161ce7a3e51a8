package com.talrabex.celuechaogu.activity;

/**
 * Flags 0 request the keyboard without SHOW_IMPLICIT or SHOW_FORCED.
 * Shows the soft keyboard for nameEdit (ModifyStrategyNameActivity) or searchInput
 * (SearchForChatShareActivity) using the activity's InputMethodManager.
 */
class ShowKeyboardRunnable implements Runnable {

    final ModifyStrategyNameActivity activity;
    final SearchForChatShareActivity searchActivity;

    ShowKeyboardRunnable(ModifyStrategyNameActivity activity) {
        this.activity = activity;
        this.searchActivity = null;
    }

    ShowKeyboardRunnable(SearchForChatShareActivity activity) {
        this.activity = null;
        this.searchActivity = activity;
    }

    @Override
    public void run() {
        if (searchActivity != null) {
            searchActivity.inputMethodManager.showSoftInput(searchActivity.searchInput, 0);
            return;
        }
        activity.inputMethodManager.showSoftInput(activity.nameEdit, 0);
    }
}
