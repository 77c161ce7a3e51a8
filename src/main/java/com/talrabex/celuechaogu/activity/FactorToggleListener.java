/*
 * Click handler for a factor row that has a positive/negative switch. It toggles the factor
 * through the activity and, by the returned state, redraws the check icon, the selected count, the
 * slide dot, both labels and both buttons. State 1 selects the factor and sets its starting
 * polarity, and -1 clears it and greys the switch. Any other value leaves every view as it is and
 * shows the category limit toast.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrabex.celuechaogu.R;
import com.talrabex.celuechaogu.bean.Factor;
import com.talrabex.celuechaogu.customViews.ScrollDotView;

class FactorToggleListener implements View.OnClickListener {

    final ChooseFactorActivity activity;
    final Factor factor;
    final ImageView checkIcon;
    final ScrollDotView dotView;
    final TextView leftLabel;
    final TextView rightLabel;
    final View leftButton;
    final View rightButton;

    FactorToggleListener(ChooseFactorActivity activity, Factor factor, ImageView checkIcon,
                         ScrollDotView dotView, TextView leftLabel, TextView rightLabel,
                         View leftButton, View rightButton) {
        this.activity = activity;
        this.factor = factor;
        this.checkIcon = checkIcon;
        this.dotView = dotView;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public void onClick(View v) {
        int state = activity.toggleFactor(factor);
        if (state == 1) {
            activity.totalNumText.setText("" + activity.getSelectedCount());
            checkIcon.setImageResource(R.mipmap.choose_factor_checked);
            dotView.setEnabled(true);
            // Same default-id rule as FactorCheckListener: equal ids start positive, with the dot
            // on the left and the left label solid, which is the look PositiveSelectListener
            // draws.
            if (factor.getDefaultId().equals(factor.getId())) {
                dotView.slideToLeft();
                factor.setPositive(true);
                leftLabel.setTextColor(activity.unselectedTextColor);
                rightLabel.setTextColor(activity.selectedColor);

                leftLabel.setBackgroundResource(R.drawable.shape_selected_solid_left_factor);
                rightLabel.setBackgroundResource(R.drawable.shape_selected_right_factor);
            } else {
                // A negative start mirrors NegativeSelectListener: the dot goes right and the
                // right label is solid.
                dotView.slideToRight();
                factor.setPositive(false);
                leftLabel.setTextColor(activity.selectedColor);
                rightLabel.setTextColor(activity.unselectedTextColor);

                leftLabel.setBackgroundResource(R.drawable.shape_selected_left_factor);
                rightLabel.setBackgroundResource(R.drawable.shape_selected_solid_right_factor);
            }
            // Both buttons are enabled only while the factor is selected; the -1 branch turns them
            // off again.
            leftButton.setEnabled(true);
            rightButton.setEnabled(true);
        } else if (state == -1) {
            activity.totalNumText.setText("" + activity.getSelectedCount());
            checkIcon.setImageResource(R.mipmap.choose_factor_uncheck);
            dotView.setEnabled(false);

            leftButton.setEnabled(false);
            rightButton.setEnabled(false);
            // Deselected rows use uncheckedColor on both labels and the uncheck backgrounds, so
            // neither side looks chosen.
            leftLabel.setTextColor(activity.uncheckedColor);
            rightLabel.setTextColor(activity.uncheckedColor);

            leftLabel.setBackgroundResource(R.drawable.shape_uncheck_left_factor);
            rightLabel.setBackgroundResource(R.drawable.shape_uncheck_right_factor);
        } else {
            activity.showErrorToast(activity.categoryName + "请勿超过" + activity.maxSelectable + "个");
        }
    }
}
