package com.talrabex.celuechaogu.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final BaseTitleActivity owner;

    EmptyClickListener(BaseTitleActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }
}
