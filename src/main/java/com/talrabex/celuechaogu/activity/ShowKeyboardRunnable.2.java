package com.talrabex.celuechaogu.activity;

/**
 * Shows the soft keyboard for searchInput using the activity's InputMethodManager.
 */
class ShowKeyboardRunnable implements Runnable {
    final SearchForChatShareActivity activity;

    ShowKeyboardRunnable(SearchForChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.searchInput, 0);
    }
}
