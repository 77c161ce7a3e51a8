/*
 * One countdown step run by countdownExecutor: it decrements the shared countdownSeconds and posts
 * the matching UI update to the send-code view, shutting the executor down once the count ends.
 */
package com.talrabex.celuechaogu.activity;

class AuthCodeCountdownTask implements Runnable {
    final LoginActivity activity;

    AuthCodeCountdownTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.countdownSeconds--;

        // Using <= 0 also ends the countdown if it was started at zero or below.
        if (activity.countdownSeconds <= 0) {
            activity.countdownExecutor.shutdownNow();
            activity.sendCodeView.post(new CountdownFinishedTask(this));
        } else {
            activity.sendCodeView.post(new CountdownTickTask(this));
        }
    }
}
