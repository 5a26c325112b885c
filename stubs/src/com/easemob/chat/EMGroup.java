// Stand-in for the Easemob chat SDK's group (com.easemob.chat.EMGroup): its id and description.
package com.easemob.chat;

public class EMGroup {
    private final String groupId;
    private final String description;

    public EMGroup(String groupId, String description) {
        this.groupId = groupId;
        this.description = description;
    }

    /** The group's id, the name its conversation goes by. */
    public String getUsername() {
        return groupId;
    }

    public String getDescription() {
        return description;
    }
}
