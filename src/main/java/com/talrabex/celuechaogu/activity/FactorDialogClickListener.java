/*
 * Shows the factor detail dialog. The first click creates it and stores its holder on the
 * activity, so later clicks rebind the new factor and reshow the same dialog.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.util.DialogFactory;

class FactorDialogClickListener implements View.OnClickListener {

    final ChooseFactorActivity activity;
    final Factor factor;

    FactorDialogClickListener(ChooseFactorActivity activity, Factor factor) {
        this.activity = activity;
        this.factor = factor;
    }

    @Override
    public void onClick(View v) {
        if (activity.factorDataHolder == null) {
            activity.factorDataHolder = DialogFactory.showFactorDialog(activity.activity, factor);
        } else {
            // Rebind before show so the reused dialog displays this factor rather than the last
            // one.
            activity.factorDataHolder.bindFactor(factor);
            activity.factorDataHolder.show();
        }
    }
}
