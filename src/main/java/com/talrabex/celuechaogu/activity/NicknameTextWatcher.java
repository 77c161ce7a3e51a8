package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * The clear icon of the nickname field of the profile editor.
 */
class NicknameTextWatcher extends ClearIconTextWatcher {
    final ModifyMyInfoActivity activity;

    NicknameTextWatcher(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearView() {
        return activity.clearView;
    }
}
