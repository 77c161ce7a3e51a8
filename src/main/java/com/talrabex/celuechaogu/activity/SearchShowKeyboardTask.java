/*
 * Runnable that requests the soft keyboard for SearchActivity's searchEdit through the activity's
 * InputMethodManager, passing no show flags.
 */
package com.talrabex.celuechaogu.activity;

class SearchShowKeyboardTask implements Runnable{

    final SearchActivity activity;

    SearchShowKeyboardTask(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.inputMethodManager.showSoftInput(activity.searchEdit, 0);
    }
}
