/*
 * Marks a factor positive when clicked, mirroring the negative handler. It slides the dot left,
 * sets positive to true and makes the left label solid with unselectedTextColor while the right
 * label takes selectedColor. No selection check is made, so polarity changes even on an unselected
 * factor.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.customViews.ScrollDotView;

class PositiveSelectListener implements View.OnClickListener {

    final ChooseFactorActivity activity;
    final ScrollDotView dotView;
    final Factor factor;
    final TextView leftLabel;
    final TextView rightLabel;

    PositiveSelectListener(ChooseFactorActivity activity, ScrollDotView dotView, Factor factor,
                           TextView leftLabel, TextView rightLabel) {
        this.activity = activity;
        this.dotView = dotView;
        this.factor = factor;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
    }

    @Override
    public void onClick(View view) {
        dotView.slideToLeft();
        factor.setPositive(true);

        leftLabel.setTextColor(activity.unselectedTextColor);
        rightLabel.setTextColor(activity.selectedColor);

        // This is the same drawable pair that FactorToggleListener applies by id when a factor
        // starts positive, so change them together.
        leftLabel.setBackground(activity.getResources().getDrawable(R.drawable.shape_selected_solid_left_factor));
        rightLabel.setBackground(activity.getResources().getDrawable(R.drawable.shape_selected_right_factor));
    }
}
