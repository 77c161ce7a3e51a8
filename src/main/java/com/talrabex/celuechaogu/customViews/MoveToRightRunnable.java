/*
 * Moves the scroll view's dot horizontally to the X offset returned by its getToRightDis method.
 */
package com.talrabex.celuechaogu.customViews;

class MoveToRightRunnable implements Runnable {

    final ScrollDotView scrollDotView;

    MoveToRightRunnable(ScrollDotView p) {
        scrollDotView = p;
    }

    @Override
    public void run() {
        scrollDotView.dotView.setX(scrollDotView.getToRightDis());
    }
}
