package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * The clear icon of the motto field of the profile editor.
 */
class MottoTextWatcher extends ClearIconTextWatcher {
    final ModifyMyInfoActivity activity;

    MottoTextWatcher(ModifyMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearView() {
        return activity.clearView;
    }
}
