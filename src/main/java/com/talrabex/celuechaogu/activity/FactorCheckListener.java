/*
 * Click handler for a factor's check icon. It asks the activity to toggle the factor, then redraws
 * the icon and the selected count from the returned state: 1 means newly selected, -1 means
 * deselected, and any other value means the category limit was hit, so only a toast naming
 * categoryName and maxSelectable is shown.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.ImageView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;

class FactorCheckListener implements View.OnClickListener {

    final ChooseFactorActivity activity;
    final Factor factor;
    final ImageView checkIcon;

    FactorCheckListener(ChooseFactorActivity activity, Factor factor, ImageView checkIcon) {
        this.activity = activity;
        this.factor = factor;
        this.checkIcon = checkIcon;
    }

    @Override
    public void onClick(View v) {
        int state = activity.toggleFactor(factor);
        if (state == 1) {
            activity.totalNumText.setText("" + activity.getSelectedCount());
            checkIcon.setImageResource(R.mipmap.choose_factor_checked);
            // A newly selected factor starts positive only when its id equals its default id;
            // otherwise it starts negative.
            if (factor.getDefaultId().equals(factor.getId())) {
                factor.setPositive(true);
            } else {
                factor.setPositive(false);
            }
        } else if (state == -1) {
            activity.totalNumText.setText("" + activity.getSelectedCount());
            checkIcon.setImageResource(R.mipmap.choose_factor_uncheck);
        } else {
            activity.showErrorToast(activity.categoryName + "请勿超过" + activity.maxSelectable + "个");
        }
    }
}
