/*
 * Pull-to-refresh handler for MyMessageActivity. Its refresh method does nothing. The pull check
 * hands its work to b_2.b, passing the activity's listView in place of the content view it
 * receives.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

class MyMessagePullHandler extends in.srain.cube.views.ptr.e {

    final MyMessageActivity activity;

    MyMessagePullHandler(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(PtrFrameLayout frame) {

    }

    //用来检查是否可以下拉
    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.b_2.b(frame, activity.listView, header);
    }
}
