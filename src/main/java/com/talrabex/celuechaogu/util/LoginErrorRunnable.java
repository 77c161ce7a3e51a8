/*
 * Carries the SDK's login error code and message to the login callback on the UI thread;
 * LoginListener posts it only when a callback is set.
 */
package com.talrabex.celuechaogu.util;

class LoginErrorRunnable implements Runnable {
    final LoginListener listener;
    final int code;
    final String message;

    LoginErrorRunnable(LoginListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        listener.callback.onError(code, message);
    }
}
