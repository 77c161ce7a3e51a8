/*
 * Dialog callback for the share dialog's chat-group entry. On cancel it opens a chat with the
 * first group the chat client already knows, if there is one. Both outcomes hide the loading
 * indicator and re-enable the group layout.
 */
package com.talrabex.celuechaogu.customViews;

import android.content.Intent;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.talrabex.celuechaogu.activity.ChatActivity;
import com.talrabex.celuechaogu.util.DialogFactory;

import java.util.List;

class GroupEnterCallback implements DialogFactory.DialogActionCallback {
    private final ShareDialog shareDialog;
    private final boolean openFirst;

    GroupEnterCallback(ShareDialog shareDialog, boolean openFirst) {
        this.shareDialog = shareDialog;
        this.openFirst = openFirst;
    }

    @Override
    public void onConfirm() {
        shareDialog.loadingGroup.setVisibility(View.GONE);
        shareDialog.chatGroupLayout.setEnabled(true);
    }

    @Override
    public void onCancel() {
        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        // With an empty group list no screen is opened, and only the loading state below is reset.
        if (groups.size() >= 1) {
            Intent intent = new Intent(shareDialog.context, ChatActivity.class);
            intent.putExtra("userId", groups.get(0).getGroupId());
            // The "firsGroup" extra is added only when the callback was built with openFirst set
            // to true.
            if (openFirst) {
                intent.putExtra("firsGroup", 0);
            }
            shareDialog.context.startActivity(intent);
        }
        shareDialog.loadingGroup.setVisibility(View.GONE);
        shareDialog.chatGroupLayout.setEnabled(true);
    }
}
