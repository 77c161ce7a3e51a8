/*
 * Refresh handler for UserInfoActivity, built on in.srain.cube.views.ptr.e.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class UserInfoRefreshHandler extends in.srain.cube.views.ptr.e {
    final UserInfoActivity activity;

    UserInfoRefreshHandler(UserInfoActivity userInfoActivity) {
        activity = userInfoActivity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        // The activity's scrollView is passed to b_2.b instead of the content argument.
        return in.srain.cube.views.ptr.b_2.b(frame, activity.scrollView, header);
    }

    @Override
    public void a(PtrFrameLayout frame) {

    }
}
