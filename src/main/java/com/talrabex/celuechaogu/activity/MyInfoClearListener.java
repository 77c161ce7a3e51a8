/*
 * Empties only the motto field of MyInfoActivity on click; unlike ClearClickListener, it leaves
 * the nickname alone.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

class MyInfoClearListener implements View.OnClickListener{

    final MyInfoActivity activity;

    MyInfoClearListener(MyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.mottoEdit.setText("");
    }
}
