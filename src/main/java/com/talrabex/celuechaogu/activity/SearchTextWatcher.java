package com.talrabex.celuechaogu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * Search box watcher of SearchActivity and SearchForChatShareActivity: the clear button shows only
 * while there is text, and every change searches page 1 again (a blank key sends no request).
 */
class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;
    final SearchForChatShareActivity shareActivity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
        this.shareActivity = null;
    }

    SearchTextWatcher(SearchForChatShareActivity shareActivity) {
        this.activity = null;
        this.shareActivity = shareActivity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        int visibility = TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE;
        if (activity != null) {
            activity.clearButton.setVisibility(visibility);
            activity.searchPage(1);
        } else {
            shareActivity.clearButton.setVisibility(visibility);
            shareActivity.searchPage(1);
        }
    }
}
