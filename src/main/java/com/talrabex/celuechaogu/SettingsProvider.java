package com.talrabex.celuechaogu;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.controller.EaseUI;
import com.talrabex.celuechaogu.attrdesc.UrlConfig;
import com.talrabex.celuechaogu.util.SpUtils;

/**
 * Chat notifications are allowed unless do-not-disturb, the switch saved under DISTURB_KEY, is on.
 */
class SettingsProvider implements EaseUI.EaseSettingsProvider {
    final ClcgApplication app;

    SettingsProvider(ClcgApplication app) {
        this.app = app;
    }

    @Override
    public boolean isMsgNotifyAllowed(EMMessage message) {
        return !SpUtils.isImStatusOn(app, UrlConfig.DISTURB_KEY);
    }
}
