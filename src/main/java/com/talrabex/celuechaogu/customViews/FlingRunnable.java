/*
 * Drives a fling animation one frame per run: it steps the view's scroller and scrolls vertically
 * to the scroller's current Y.
 */
package com.talrabex.celuechaogu.customViews;

class FlingRunnable implements java.lang.Runnable {

    final OverScrollView overScrollView;

    FlingRunnable(OverScrollView overParam) {
        this.overScrollView = overParam;
    }

    @Override
    public void run() {

        overScrollView.scroller.computeScrollOffset();
        overScrollView.scrollTo(0, overScrollView.scroller.getCurrY());
        // Reposting on the view keeps the animation going until the scroller reports finished.
        if (!overScrollView.scroller.isFinished()) {
            overScrollView.post(this);
        }
    }
}
