/*
 * Continues a chat-group share after the chat login started by ShareDialog. On success it checks
 * the groups the chat client reports. With at least one group, it shares the dialog's ShareBean
 * through ChatHelper.shareStrategy. With none, it joins a public group first and lets
 * ShareChatGroupCallback finish the share. A login error, an exception or a share that does not
 * start hides the dialog's loading view and re-enables the chat-group row that ShareDialog
 * disabled.
 */
package com.talrabex.celuechaogu.customViews;

import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.activity.BaseActivity;
import com.talrabex.celuechaogu.util.ChatHelper;

import java.util.List;

class ShareChatCallback implements ChatHelper.LoginCallback{

    final ShareDialog dialog;

    ShareChatCallback(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onSuccess() {
        List<EMGroup> subscribedGroups = EMClient.getInstance().groupManager().getAllGroups();
        if (subscribedGroups.size() >= 1) {
            boolean started = ChatHelper.shareStrategy(dialog.context, dialog.shareBean);
            if (started)
                dialog.showSuccessDialog(false);
            else {
                dialog.loadingGroup.setVisibility(View.GONE);
                dialog.chatGroupLayout.setEnabled(true);
            }
        }else{
            // Passing this callback gives the group callback access to the same dialog through its
            // parent field.
            ChatHelper.joinPublicGroup(dialog.context, new ShareChatGroupCallback(this));
        }
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {
        ((BaseActivity)dialog.context).showErrorToast("网络异常, 请重试");
        dialog.loadingGroup.setVisibility(View.GONE);
        dialog.chatGroupLayout.setEnabled(true);
    }

    @Override
    public void onException(HyphenateException exception) {
        ((BaseActivity)dialog.context).showErrorToast("网络异常, 请重试");
        dialog.loadingGroup.setVisibility(View.GONE);
        dialog.chatGroupLayout.setEnabled(true);
    }
}
