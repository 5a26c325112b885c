// Stand-in for the Easemob chat SDK's group list (com.easemob.chat.EMGroupManager): the chat server
// is out of reach, so the list holds only the groups the run puts in it or creates here.
package com.easemob.chat;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();
    private final List<EMGroup> groups = new CopyOnWriteArrayList<>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public List<EMGroup> getAllGroups() {
        return groups;
    }

    /** No server to ask: the groups known here are the whole list. */
    public List<EMGroup> getGroupsFromServer() {
        return groups;
    }

    /** Makes the group here under a new id; the members are not kept, no server being there to invite them. */
    public EMGroup createPrivateGroup(String groupName, String desc, String[] members, boolean allowInvite) {
        EMGroup group = new EMGroup(UUID.randomUUID().toString().replace("-", ""), groupName, desc);
        groups.add(group);
        return group;
    }
}
