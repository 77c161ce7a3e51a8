/*
 * Handles the keyboard's search action in SearchActivity. A blank query shows a prompt; otherwise
 * the first page is searched and the keyboard is hidden.
 */
package com.talrabex.celuechaogu.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talrabex.celuechaogu.util.LogUtils;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogUtils.logDebug(activity.className, "onEditorAction: " + actionId);
        switch (actionId) {
            //搜索键action
            case EditorInfo.IME_ACTION_SEARCH:
                // Trimming first means that input made only of spaces counts as blank.
                if (TextUtils.isEmpty(activity.searchEdit.getText().toString().trim())) {
                    activity.showErrorToast("请输入搜索内容");
                } else {
                    activity.searchPage(1);
                    activity.hideKeyboard();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still runs
        // afterwards.
        return false;
    }
}
