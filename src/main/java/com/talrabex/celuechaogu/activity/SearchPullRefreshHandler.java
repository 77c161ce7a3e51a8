/*
 * Handler object for the chat-share search screen's PtrFrameLayout. Its three-argument check
 * answers with the activity's listView rather than the content view passed in, and its
 * one-argument callback is empty.
 */
package com.talrabex.celuechaogu.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.b_2;
import in.srain.cube.views.ptr.e;

class SearchPullRefreshHandler extends e {
    final SearchForChatShareActivity activity;

    @Override
    public void a(PtrFrameLayout frame) {
    }

    SearchPullRefreshHandler(SearchForChatShareActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        return b_2.b(frame, activity.listView, header);
    }
}
