// Stand-in for the chat SDK's group: one object per group held by EMGroupManager, with its members and
// the users who blocked its messages; blocked state is read for the user logged in now.
package com.hyphenate.chat;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    final Set<String> members = new LinkedHashSet<>();
    final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId, String groupName, int seededMembers) {
        this.groupId = groupId;
        this.groupName = groupName;
        for (int i = 1; i <= seededMembers; i++) {
            members.add("member-" + groupId + "-" + i);
        }
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public synchronized int getAffiliationsCount() {
        return members.size();
    }

    public synchronized boolean isMsgBlocked() {
        String user = EMClient.getInstance().currentUser();
        return user != null && blockedBy.contains(user);
    }

    synchronized boolean isMember(String user) {
        return user != null && members.contains(user);
    }

    @Override
    public String toString() {
        return groupName;
    }
}
