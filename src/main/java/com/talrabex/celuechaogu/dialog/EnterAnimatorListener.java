package com.talrabex.celuechaogu.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * The container starts INVISIBLE; it becomes visible as the slide-in starts.
 */
class EnterAnimatorListener extends AnimatorListenerAdapter {
    final BaseDialog dialog;
    final View view;

    EnterAnimatorListener(BaseDialog dialog, View view) {
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
