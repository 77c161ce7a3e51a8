/*
 * Refresh handler for StrategyDetailsActivityNew, built on the library class
 * in.srain.cube.views.ptr.e.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class StrategyRefreshHandler extends in.srain.cube.views.ptr.e {
    final StrategyDetailsActivityNew activity;

    StrategyRefreshHandler(StrategyDetailsActivityNew detailsActivity) {
        activity = detailsActivity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // The activity's scrollView is passed to b_2.b instead of the content argument.
        return in.srain.cube.views.ptr.b_2.b(frame, activity.scrollView, header);
    }

    @Override
    public void a(PtrFrameLayout frame) { }
}
