/*
 * Passes the joined group's id to JoinGroupThread's callback on the UI thread; the thread posts it
 * only when that callback is non-null.
 */
package com.talrabex.celuechaogu.util;

import com.hyphenate.chat.EMGroup;

class JoinSuccessRunnable implements Runnable {
    final JoinGroupThread joinThread;
    final EMGroup group;

    JoinSuccessRunnable(JoinGroupThread joinThread, EMGroup group) {
        this.joinThread = joinThread;
        this.group = group;
    }

    @Override
    public void run() {
        joinThread.callback.onSuccess(group.getGroupId());
    }
}
