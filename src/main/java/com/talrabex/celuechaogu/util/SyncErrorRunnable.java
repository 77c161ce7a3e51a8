/*
 * Delivers an exception thrown during the post-login sync to the login callback's onException on
 * the UI thread; posted only when a callback is set.
 */
package com.talrabex.celuechaogu.util;

import com.hyphenate.exceptions.HyphenateException;

class SyncErrorRunnable implements Runnable {
    final SyncThread syncThread;
    final HyphenateException exception;

    SyncErrorRunnable(SyncThread syncThread, HyphenateException exception) {
        this.syncThread = syncThread;
        this.exception = exception;
    }

    @Override
    public void run() {
        syncThread.listener.callback.onException(exception);
    }
}
