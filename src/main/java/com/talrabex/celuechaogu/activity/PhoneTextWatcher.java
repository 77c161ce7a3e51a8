/*
 * Tracks the phone field and sets send-code and next-button state from its length. Empty hides the
 * clear button and disables send-code. Exactly 11 characters sets isSendingCode and enables
 * send-code only while isFirstLogin is true, a flag that AuthCodeCallback clears and
 * CountdownFinishedTask restores. Any other length disables send-code.
 */
package com.talrabex.celuechaogu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 手机号码文本变化监听器
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len = s.length();
        if (len == 0) {
            activity.clearPhoneView.setVisibility(View.INVISIBLE);
            activity.sendCodeView.setEnabled(false);
            activity.isSendingCode = false;

        } else {
            activity.clearPhoneView.setVisibility(View.VISIBLE);
            // Only the length is checked, not whether the characters are digits.
            if (len == 11) {
                activity.isSendingCode = true;
                if (activity.isFirstLogin) {
                    activity.sendCodeView.setEnabled(true);
                }
            } else {
                activity.isSendingCode = false;
                activity.sendCodeView.setEnabled(false);
            }
        }

        // Same rule as CodeTextWatcher: 10 characters plus a code keeps next disabled, while 11
        // plus a code enables it.
        activity.nextView.setEnabled(activity.isSendingCode && activity.isLoggingIn);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
