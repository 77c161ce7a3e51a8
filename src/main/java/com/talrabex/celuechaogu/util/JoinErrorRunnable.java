/*
 * Delivers a group-join exception to JoinGroupThread's callback on the UI thread; the thread posts
 * it only when that callback is non-null.
 */
package com.talrabex.celuechaogu.util;

import com.hyphenate.exceptions.HyphenateException;

class JoinErrorRunnable implements Runnable {
    final JoinGroupThread joinThread;
    final HyphenateException exception;

    JoinErrorRunnable(JoinGroupThread joinThread, HyphenateException exception) {
        this.joinThread = joinThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        joinThread.callback.onException(exception);
    }
}
