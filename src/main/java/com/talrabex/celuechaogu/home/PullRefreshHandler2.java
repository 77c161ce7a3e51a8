/*
 * Pull-to-refresh handler for the fragment's refresh layout. A pull advances pageIndex and
 * refetches the position gauge and the recommendations, but not banners, so the reloaded list
 * opens on the following page.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class PullRefreshHandler2 extends in.srain.cube.views.ptr.e {
    final HomeFragment fragment;

    PullRefreshHandler2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    // whether the pull-to-refresh may start
    @Override
    public boolean a(PtrFrameLayout frame1, View content, View header) {
        // Passes the fragment's listView in place of the content view supplied by the layout.
        return in.srain.cube.views.ptr.b_2.b(frame1, fragment.listView, header);
    }

    // refresh started
    @Override
    public void a(PtrFrameLayout frame) {
        fragment. pageIndex ++;
        fragment. loadData(false);
    }
}
