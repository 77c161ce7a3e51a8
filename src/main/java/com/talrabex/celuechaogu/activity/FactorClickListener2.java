/*
 * Click handler that shows the factor dialog for one Factor and creates the dialog holder lazily
 * on the activity.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.util.DialogFactory;

class FactorClickListener2 implements View.OnClickListener {

    final ChooseFactorActivity activity;
    final Factor factor;

    FactorClickListener2(ChooseFactorActivity factorActivity, Factor clickedFactor) {
        activity = factorActivity;
        factor = clickedFactor;
    }

    @Override
    public void onClick(View view) {
        // On the first click the holder is built with the factor already passed in, so no rebind
        // is needed. Later clicks reuse that holder, rebind it to this listener's factor and show
        // it again.
        if (activity.factorDataHolder == null) {
            activity.factorDataHolder = DialogFactory.showFactorDialog(activity.activity, factor);
        } else {
            activity.factorDataHolder.bindFactor(factor);
            activity.factorDataHolder.show();
        }
    }
}
