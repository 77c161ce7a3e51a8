/*
 * Pull-to-refresh handler for the fragment. Its refresh callback has an empty body, and its check
 * on whether a pull may begin passes the fragment's list view together with the content view.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.e;

class StrategyListRefreshHandler extends e {
    final StrategyListFragment fragment;
    StrategyListRefreshHandler(StrategyListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(PtrFrameLayout frame) {
    }

    @Override
    public boolean a(PtrFrameLayout frame, View header, View content) {
        return b_2.b(frame, fragment.listView, content);
    }
}
