// Stand-in for the Easemob chat SDK's group list (com.easemob.chat.EMGroupManager): the chat server
// is out of reach, so the list holds only the groups the run puts in it.
package com.easemob.chat;

import java.util.List;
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
}
