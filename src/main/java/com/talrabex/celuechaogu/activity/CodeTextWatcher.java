/*
 * Watches the auth-code field and keeps the next button in step with both login inputs.
 */
package com.talrabex.celuechaogu.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 验证码文本变化监听器
 */
class CodeTextWatcher implements TextWatcher {
    final LoginActivity activity;

    CodeTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            // isLoggingIn only means some code text is present; its length and content are not
            // checked.
            activity.isLoggingIn = false;
        } else {
            activity.isLoggingIn = true;
        }

        // Next is enabled only when isSendingCode (an 11-character phone, from PhoneTextWatcher)
        // and isLoggingIn are both true.
        activity.nextView.setEnabled(activity.isSendingCode && activity.isLoggingIn);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
