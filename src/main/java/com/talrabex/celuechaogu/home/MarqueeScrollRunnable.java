/*
 * Cycles the fragment's marquee through the messages every 3000 ms. Each run reads and advances
 * the fragment's shared initialOffset and reposts itself on the fragment's handler.
 */
package com.talrabex.celuechaogu.home;

import com.talrabex.celuechaogu.bean.ChatMessageBean;

class MarqueeScrollRunnable implements Runnable {

    private final MarqueeStartRunnable owner;

    MarqueeScrollRunnable(MarqueeStartRunnable responder) {
        owner = responder;
    }

    @Override
    public void run() {

        String text = ((ChatMessageBean)owner.messages.get(owner.fragment.initialOffset)).getName() + "：" + ((ChatMessageBean)owner.messages.get(owner.fragment.initialOffset)).getContent();
        ++owner.fragment.initialOffset;
        // Wraps around: with 3 messages the offset runs 0, 1, 2, then back to 0.
        if (owner.fragment.initialOffset == owner.messages.size()) {
            owner.fragment.initialOffset = 0;
        }
        owner.fragment.marqueeView.setText(text);
        owner.fragment.handler.postDelayed(this, 3000);
    }
}
