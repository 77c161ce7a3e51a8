/*
 * Dismisses the create-strategy tutorial hint on click. It logs the tap, hides the hint image,
 * stores false as the first-open flag under CREATE_STRATEGY_TUTORIAL_KEY, and stops HomeActivity's
 * rotate timer.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;
import android.widget.ImageView;

import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.LogUtils;
import com.talrabex.celuechaogu.util.SpUtils;

class HintDismissClickListener implements View.OnClickListener {
    final CreateStrategyActivity activity;
    final ImageView hintView;

    HintDismissClickListener(CreateStrategyActivity createStrategyActivity, ImageView imageView) {
        this.activity = createStrategyActivity;
        this.hintView = imageView;
    }

    @Override
    public void onClick(View view) {
        LogUtils.logDebug(activity.className, "点击");
        // INVISIBLE keeps the image's layout space, so the views around it do not shift.
        hintView.setVisibility(View.INVISIBLE);
        SpUtils.setFirstOpen(activity.activity, false, UrlConfig.CREATE_STRATEGY_TUTORIAL_KEY);
        HomeActivity.stopRotateTimer();
    }
}
