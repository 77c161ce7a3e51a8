/*
 * Supplies the chat notifier with notification details for each message. Only getSmallIcon returns
 * a value, the same drawable for every message. The title, text and launch intent methods return
 * null whatever the message.
 */
package com.talrabex.celuechaogu;

import android.content.Intent;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.model.EaseNotifier;

class NotificationInfoProvider implements EaseNotifier.EaseNotificationInfoProvider {
    final ClcgApplication app;

    NotificationInfoProvider(ClcgApplication app) {
        this.app = app;
    }

    @Override
    public String getTitle(EMMessage message) {
        //修改标题,这里使用默认
        return null;
    }

    @Override
    public int getSmallIcon(EMMessage message) {
        //设置小图标
        return R.drawable.push;
    }

    @Override
    public String getDisplayedText(EMMessage message) {
        // 设置状态栏的消息提示，可以根据message的类型做相应提示
        return null;
    }

    /**
     * fromUsersNum and messageNum are ignored; the result is null whatever the counts.
     */
    @Override
    public String getLatestText(EMMessage message, int fromUsersNum, int messageNum) {
        return null;
    }

    @Override
    public Intent getLaunchIntent(EMMessage message) {
        //设置点击通知栏跳转事件
        return null;
    }
}
