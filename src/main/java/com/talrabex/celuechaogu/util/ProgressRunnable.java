/*
 * Carries the SDK's login progress code and message to the login callback on the UI thread; posted
 * only when a callback is set.
 */
package com.talrabex.celuechaogu.util;

class ProgressRunnable implements Runnable {
    final LoginListener listener;
    final int code;
    final String message;

    ProgressRunnable(LoginListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.callback.onProgress(code, message);
    }
}
