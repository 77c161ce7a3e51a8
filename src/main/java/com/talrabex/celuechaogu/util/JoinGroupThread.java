/*
 * Background thread that lists public groups, then fetches each group from the server and joins
 * the first one with room. It reports the joined group's id, or the exception that stopped it, to
 * the callback on the UI thread.
 */
package com.talrabex.celuechaogu.util;

import android.app.Activity;
import android.content.Context;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupInfo;
import com.hyphenate.exceptions.HyphenateException;

import java.util.List;

final class JoinGroupThread extends Thread {
    final ChatHelper.JoinGroupCallback callback;
    final Context context;

    JoinGroupThread(ChatHelper.JoinGroupCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            EMCursorResult<EMGroupInfo> result = EMClient.getInstance().groupManager()
                    .getPublicGroupsFromServer(-1, ChatHelper.searchKeyword);
            List<EMGroupInfo> returnGroups = result.getData();
            LogUtils.logError(ChatHelper.TAG, "returnGroups :" + returnGroups.size());
            // Each group costs a server round trip before its size check. Example: with a limit of
            // 500 and counts of 500 then 320, the first group is skipped and the second is joined.
            // If no group qualifies, the loop ends and no callback fires.
            for (int i = 0; i < returnGroups.size(); i++) {
                EMGroupInfo groupInfo = returnGroups.get(i);
                EMGroup emGroup = EMClient.getInstance().groupManager().getGroupFromServer(groupInfo.getGroupId());
                LogUtils.logError(ChatHelper.TAG, "" + emGroup.getAffiliationsCount());
                if (emGroup.getAffiliationsCount() < ChatHelper.groupMemberLimit) {
                    //可以加入的群
                    EMClient.getInstance().groupManager().joinGroup(emGroup.getGroupId());

                    if (callback != null) {
                        Activity activity = (Activity) context;
                        activity.runOnUiThread(new JoinSuccessRunnable(this, emGroup));
                    }
                    break;
                }
            }
        } catch (HyphenateException e) {
            // Any failure in listing, fetching or joining ends the search; the context must be an
            // Activity to post the error.
            if (callback != null) {
                Activity activity = (Activity) context;
                activity.runOnUiThread(new JoinErrorRunnable(this, e));
            }
            e.printStackTrace();
        }
    }
}
