/*
 * Moves the scroll view's dot horizontally to the X offset returned by its getToLeftDis method.
 */
package com.talrabex.celuechaogu.customViews;

class MoveToLeftRunnable implements Runnable {

    final ScrollDotView scrollDotView;

    MoveToLeftRunnable(ScrollDotView p) {
        scrollDotView = p;
    }

    @Override
    public void run() {
        scrollDotView.dotView.setX(scrollDotView.getToLeftDis());
    }
}
