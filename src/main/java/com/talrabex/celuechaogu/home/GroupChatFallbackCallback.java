/*
 * Completes the group chat entry after the user had no known group and a join was requested. On
 * success it opens ChatActivity for the joined group id with a "firsGroup" extra of 0; on failure
 * it shows a retry toast. Both paths hide the host's loading indicator and re-enable the view held
 * by the GroupChatClickListener, reached through owner.owner.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;

import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.activity.ChatActivity;
import com.talrabex.celuechaogu.util.ChatHelper;

class GroupChatFallbackCallback implements ChatHelper.JoinGroupCallback {

    private final GroupChatCallback owner;

    GroupChatFallbackCallback(GroupChatCallback callback) {
        owner = callback;
    }

    @Override
    public void onSuccess(String groupId) {
        // 进入聊天页
        Intent intent = new Intent(owner.owner.fragment.context, ChatActivity.class);
        intent.putExtra("userId", groupId);
        intent.putExtra("firsGroup", 0);
        owner.owner.fragment.context.startActivity(intent);

        ((BaseTitleActivity) owner.owner.fragment.context).hideLoading();
        owner.owner.view.setEnabled(true);
    }

    @Override
    public void onException(HyphenateException e) {
        owner.owner.fragment.showToast("网络异常, 请重试");
        ((BaseTitleActivity) owner.owner.fragment.context).hideLoading();
        owner.owner.view.setEnabled(true);
    }
}
