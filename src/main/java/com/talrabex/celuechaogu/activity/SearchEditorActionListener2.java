/*
 * Editor-action listener for the chat-share search box. On the keyboard's search action it either
 * warns that the input is empty, or searches from page 1 and hides the keyboard.
 */
package com.talrabex.celuechaogu.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.talrabex.celuechaogu.util.LogUtils;

class SearchEditorActionListener2 implements TextView.OnEditorActionListener {
    final SearchForChatShareActivity activity;

    SearchEditorActionListener2(SearchForChatShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        LogUtils.logDebug(activity.className, "onEditorAction: " + actionId);
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
                // The text is trimmed, so input of only spaces counts as empty and shows the
                // warning instead of searching.
                if (TextUtils.isEmpty(activity.searchInput.getText().toString().trim())) {
                    activity.showErrorToast("请输入搜索内容");
                } else {
                    // Page 1 starts a fresh search.
                    activity.searchPage(1);
                    activity.hideKeyboard();
                }
            // The search case falls through here, so false is returned for every action and the
            // event is never marked handled.
            default:
                return false;
        }
    }
}
