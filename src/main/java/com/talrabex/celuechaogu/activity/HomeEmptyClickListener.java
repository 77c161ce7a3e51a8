package com.talrabex.celuechaogu.activity;

import android.view.View;

class HomeEmptyClickListener implements View.OnClickListener {
    final HomeActivity activity;

    HomeEmptyClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

    }
}
