// Stand-in for the chat SDK's group manager: an in-process "server" of a few seeded public groups.
// Joining, leaving, blocking and unblocking change that state for the user logged in now. The server
// calls throw HyphenateException when no one is logged in or the group is unknown.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    private final EMClient client;
    private final Map<String, EMGroup> groups = new LinkedHashMap<>();

    EMGroupManager(EMClient client) {
        this.client = client;
        seed();
    }

    /** Puts back the seeded public groups: no one from the app has joined or blocked any of them. */
    synchronized void seed() {
        groups.clear();
        add(new EMGroup("1001", "策略交流1群", 12));
        add(new EMGroup("1002", "策略交流2群", 499));
        add(new EMGroup("1003", "策略交流3群", 500));
    }

    private void add(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    /** The groups that the user logged in now has joined (empty when no one is logged in). */
    public synchronized List<EMGroup> getAllGroups() {
        List<EMGroup> joined = new ArrayList<>();
        String user = client.currentUser();
        for (EMGroup group : groups.values()) {
            if (group.isMember(user)) {
                joined.add(group);
            }
        }
        return joined;
    }

    /** A joined group, or null. */
    public synchronized EMGroup getGroup(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.isMember(client.currentUser()) ? group : null;
    }

    /** Nothing to load: groups are kept in memory. */
    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        requireLogin();
        return find(groupId);
    }

    public synchronized List<EMGroup> getJoinedGroupsFromServer() throws HyphenateException {
        requireLogin();
        return getAllGroups();
    }

    /**
     * One page of the public groups. The cursor is null or empty for the first page; a pageSize of 0
     * or less returns all the rest. The result's cursor is null after the last page.
     */
    public synchronized EMCursorResult<EMGroupInfo> getPublicGroupsFromServer(int pageSize, String cursor)
            throws HyphenateException {
        requireLogin();
        int start = 0;
        if (cursor != null && !cursor.isEmpty()) {
            try {
                start = Integer.parseInt(cursor);
            } catch (NumberFormatException e) {
                throw new HyphenateException("invalid cursor: " + cursor);
            }
        }
        List<EMGroup> all = new ArrayList<>(groups.values());
        start = Math.max(0, Math.min(start, all.size()));
        int end = pageSize <= 0 ? all.size() : Math.min(all.size(), start + pageSize);
        List<EMGroupInfo> page = new ArrayList<>();
        for (EMGroup group : all.subList(start, end)) {
            page.add(new EMGroupInfo(group.getGroupId(), group.getGroupName()));
        }
        return new EMCursorResult<>(page, end < all.size() ? String.valueOf(end) : null);
    }

    /** Joining a group one is already in does nothing. */
    public synchronized void joinGroup(String groupId) throws HyphenateException {
        String user = requireLogin();
        EMGroup group = find(groupId);
        synchronized (group) {
            group.members.add(user);
        }
    }

    public synchronized void leaveGroup(String groupId) throws HyphenateException {
        String user = requireLogin();
        EMGroup group = findJoined(groupId, user);
        synchronized (group) {
            group.members.remove(user);
            group.blockedBy.remove(user);
        }
    }

    public synchronized void blockGroupMessage(String groupId) throws HyphenateException {
        String user = requireLogin();
        EMGroup group = findJoined(groupId, user);
        synchronized (group) {
            group.blockedBy.add(user);
        }
    }

    public synchronized void unblockGroupMessage(String groupId) throws HyphenateException {
        String user = requireLogin();
        EMGroup group = findJoined(groupId, user);
        synchronized (group) {
            group.blockedBy.remove(user);
        }
    }

    /** Whether the user logged in now blocked the messages of this group. */
    synchronized boolean isBlocked(String groupId) {
        EMGroup group = groups.get(groupId);
        return group != null && group.isMsgBlocked();
    }

    private String requireLogin() throws HyphenateException {
        String user = client.currentUser();
        if (user == null) {
            throw new HyphenateException("not logged in");
        }
        return user;
    }

    private EMGroup find(String groupId) throws HyphenateException {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            throw new HyphenateException("group not found: " + groupId);
        }
        return group;
    }

    private EMGroup findJoined(String groupId, String user) throws HyphenateException {
        EMGroup group = find(groupId);
        if (!group.isMember(user)) {
            throw new HyphenateException("not a member of group " + groupId);
        }
        return group;
    }
}
