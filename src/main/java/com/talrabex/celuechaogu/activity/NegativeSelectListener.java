/*
 * Marks a factor negative when clicked. It slides the dot right, sets positive to false and swaps
 * the label colours and backgrounds so the right label is solid. No selection check is made, so it
 * changes the factor's polarity whether or not the factor is selected.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.customViews.ScrollDotView;

class NegativeSelectListener implements View.OnClickListener {

    final ChooseFactorActivity activity;
    final ScrollDotView dotView;
    final Factor factor;
    final TextView leftLabel;
    final TextView rightLabel;

    NegativeSelectListener(ChooseFactorActivity activity, ScrollDotView dotView, Factor factor,
                           TextView leftLabel, TextView rightLabel) {
        this.activity = activity;
        this.dotView = dotView;
        this.factor = factor;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @Override
    public void onClick(View view) {
        dotView.slideToRight();
        factor.setPositive(false);
        leftLabel.setTextColor(activity.selectedColor);
        rightLabel.setTextColor(activity.unselectedTextColor);

        // Drawables are loaded through the activity's resources, while FactorToggleListener sets
        // the same pair by resource id, so keep both in step.
        leftLabel.setBackground(activity.getResources().getDrawable(R.drawable.shape_selected_left_factor));
        rightLabel.setBackground(activity.getResources().getDrawable(R.drawable.shape_selected_solid_right_factor));
    }
}
