package com.talrabex.celuechaogu.activity;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;

/**
 * Set when the do-not-disturb switch changes: while muted, chat notifications are not allowed.
 */
class MuteSettingsProvider implements EaseUI.EaseSettingsProvider {
    final GroupDetailsMuteListener listener;
    final boolean muted;

    MuteSettingsProvider(GroupDetailsMuteListener listener, boolean muted) {
        this.listener = listener;
        this.muted = muted;
    }

    @Override
    public boolean isMsgNotifyAllowed(EMMessage message) {
        return !muted;
    }
}
