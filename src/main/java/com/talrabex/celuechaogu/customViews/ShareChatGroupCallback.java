/*
 * Finishes a chat-group share once joining a public group succeeds. It shares the dialog's
 * ShareBean and shows the success dialog with true. If the share does not start or the join
 * throws, it hides the loading view and re-enables the chat-group row so the user can retry.
 */
package com.talrabex.celuechaogu.customViews;

import android.view.View;

import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.util.ChatHelper;

class ShareChatGroupCallback implements ChatHelper.JoinGroupCallback{

    final ShareChatCallback parent;

    ShareChatGroupCallback(ShareChatCallback shareChatCallback) {
        parent = shareChatCallback;
    }

    @Override
    public void onSuccess(String groupId) {
        boolean started = ChatHelper.shareStrategy(parent.dialog.context, parent.dialog.shareBean);
        if (started)
            parent.dialog.showSuccessDialog(true);
        else {
            parent.dialog.loadingGroup.setVisibility(View.GONE);
            parent.dialog.chatGroupLayout.setEnabled(true);
        }
    }

    @Override
    public void onException(HyphenateException exception) {
        ((BaseActivity)parent.dialog.context).showErrorToast("网络异常, 请重试");
        parent.dialog.loadingGroup.setVisibility(View.GONE);
        parent.dialog.chatGroupLayout.setEnabled(true);
    }
}
