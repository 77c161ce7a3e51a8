package com.talrabex.celuechaogu.activity;

import android.view.View;

/**
 * The clear icon of the motto field of the profile completion screen.
 */
class MyInfoMottoTextWatcher extends ClearIconTextWatcher {
    final MyInfoActivity activity;

    MyInfoMottoTextWatcher(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    View clearView() {
        return activity.clearView;
    }
}
