/*
 * Handles the result of the chat login started by GroupChatClickListener. On success it opens
 * ChatActivity for the first group the client already knows. With no known group it asks
 * ChatHelper to join the public group and leaves the rest to GroupChatFallbackCallback. Every path
 * that finishes here hides the host's loading indicator and re-enables the view the listener
 * disabled.
 */
package com.talrabex.celuechaogu.home;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;
import com.talrabex.celuechaogu.activity.BaseTitleActivity;
import com.talrabex.celuechaogu.activity.ChatActivity;
import com.talrabex.celuechaogu.util.ChatHelper;

import java.util.List;

class GroupChatCallback implements ChatHelper.LoginCallback {

    final GroupChatClickListener owner;

    GroupChatCallback(GroupChatClickListener listener) {
        owner = listener;
    }

    @Override
    public void onSuccess() {

        // 已有群组则直接进入
        List<EMGroup> groups = EMClient.getInstance().groupManager().getAllGroups();
        // With existing groups, no join request is sent, and only the first group is opened even
        // when there are several.
        if (groups.size() >= 1) {
            Intent intent = new Intent(owner.fragment.context, ChatActivity.class);
            intent.putExtra("userId", groups.get(0).getGroupId());
            owner.fragment.context.startActivity(intent);

            ((BaseTitleActivity) owner.fragment.context).hideLoading();
            owner.view.setEnabled(true);
        } else {
            // 加入群组
            ChatHelper.joinPublicGroup(owner.fragment.context, new GroupChatFallbackCallback(this));
        }
    }

    /**
     * Progress is ignored, so the loading indicator stays up until success, error or exception.
     */
    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {
        owner.fragment.showToast("网络异常, 请重试");
        ((BaseTitleActivity) owner.fragment.context).hideLoading();
        owner.view.setEnabled(true);
    }

    @Override
    public void onException(HyphenateException e) {
        owner.fragment.showToast("网络异常, 请重试");
        ((BaseTitleActivity) owner.fragment.context).hideLoading();
        owner.view.setEnabled(true);
    }
}
