/*
 * Load-more handler that advances MyMessageActivity's pageNumber before calling loadMessages; a
 * failed load in MyMessageListCallback decrements it again.
 */
package com.talrabex.celuechaogu.activity;

class MyMessageLoadMoreListener implements in.srain.cube.views.loadmore.d {

    final MyMessageActivity activity;

    MyMessageLoadMoreListener(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(in.srain.cube.views.loadmore.a_2 view) {
        activity.pageNumber++;
        activity.loadMessages();
    }
}
