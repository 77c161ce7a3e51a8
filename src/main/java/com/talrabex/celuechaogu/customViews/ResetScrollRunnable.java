/*
 * Scrolls the view back vertically so its top lines up with the content view's top padding, with
 * no horizontal offset.
 */
package com.talrabex.celuechaogu.customViews;

class ResetScrollRunnable implements java.lang.Runnable {

    final OverScrollView overScrollView;

    ResetScrollRunnable(OverScrollView param) {
        this.overScrollView = param;
    }

    @Override
    public void run() {
        overScrollView.scrollTo(0, overScrollView.contentView.getPaddingTop());
    }
}
