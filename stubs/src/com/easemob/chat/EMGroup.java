// Stand-in for the Easemob chat SDK's group (com.easemob.chat.EMGroup): its id, name and description.
package com.easemob.chat;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String description;

    public EMGroup(String groupId, String groupName, String description) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.description = description;
    }

    public String getGroupId() {
        return groupId;
    }

    /** The group's id, the name its conversation goes by. */
    public String getUsername() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getDescription() {
        return description;
    }
}
