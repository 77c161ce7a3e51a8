/*
 * Opens GuideForCreateStrategy with false passed to openActivityOptionalAnim, then replaces that
 * start's transition with anim_bottom_to_top for the entering screen and anim_stay for the current
 * one.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import com.talrabex.celuechaogu.R;

class CreateStrategyGuideListener implements android.view.View.OnClickListener {
    final CreateStrategyActivity activity;

    CreateStrategyGuideListener(CreateStrategyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openActivityOptionalAnim(GuideForCreateStrategy.class, false);
        // overridePendingTransition must follow the start call directly to apply to that
        // transition.
        activity.overridePendingTransition(R.anim.anim_bottom_to_top, R.anim.anim_stay);
    }
}
