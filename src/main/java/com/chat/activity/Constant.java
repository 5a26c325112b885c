/*
 * Shared string constants: reserved usernames for special conversation-list entries, plus message
 * attribute keys that mark voice calls, video calls and robot message type.
 */
package com.chat.activity;

public class Constant {
    // 会话列表里使用的特殊username
    public static final String NEW_FRIENDS_USERNAME = "item_new_friends";
    public static final String GROUP_USERNAME = "item_groups";
    public static final String CHAT_ROOM = "item_chatroom";
    public static final String CHAT_ROBOT = "item_robots";
    /**
     * Unlike the reserved list usernames above, this one has no item_ prefix.
     */
    public static final String ACCOUNT_REMOVED = "account_removed";
    /**
     * 消息中是否是语音通话信息
     **/
    public static final String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    /**
     * 消息中是否是视频通话信息
     **/
    public static final String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    /**
     * 消息类型
     **/
    public static final String MESSAGE_ATTR_ROBOT_MSGTYPE = "msgtype";
}
