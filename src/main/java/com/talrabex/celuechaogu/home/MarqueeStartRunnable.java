/*
 * Switches the fragment's preview from the name view to the marquee and starts at most one
 * MarqueeScrollRunnable loop.
 */
package com.talrabex.celuechaogu.home;

import android.view.View;

import java.util.ArrayList;

class MarqueeStartRunnable implements Runnable {

    final InteractionFragment fragment;
    final ArrayList messages;

    MarqueeStartRunnable(InteractionFragment responder, ArrayList paramList) {
        fragment = responder;
        messages = paramList;
    }

    @Override
    public void run() {

        fragment.nameView.setVisibility(View.GONE);
        fragment.marqueeView.setVisibility(View.VISIBLE);
        // currentIndex works as a started flag: 0 means no loop yet, and setting it to 1 stops a
        // second loop from being posted. An empty list starts nothing.
        if (fragment.currentIndex == 0 && messages.size() > 0) {
            MarqueeScrollRunnable scrollRunnable = new MarqueeScrollRunnable(this);
            fragment.handler.post(scrollRunnable);
            fragment.currentIndex = 1;
        }
    }
}
