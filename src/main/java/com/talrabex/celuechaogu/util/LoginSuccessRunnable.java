/*
 * Tells the login callback, on the UI thread, that both login and the sync that follows it have
 * finished.
 */
package com.talrabex.celuechaogu.util;

class LoginSuccessRunnable implements Runnable {
    final SyncThread syncThread;

    LoginSuccessRunnable(SyncThread syncThread) {
        this.syncThread = syncThread;
    }

    @Override
    public void run() {
        syncThread.listener.callback.onSuccess();
    }
}
