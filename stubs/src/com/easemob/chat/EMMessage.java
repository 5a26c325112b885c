// Stand-in for the Easemob chat SDK's message (com.easemob.chat.EMMessage): a message made on this
// device, with its id, time, sender (the signed-in chat user), receiver, chat type and body.
package com.easemob.chat;

import java.util.UUID;

public class EMMessage {
    public enum Type {
        TXT
    }

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    private final String msgId = UUID.randomUUID().toString();
    private final long msgTime = System.currentTimeMillis();
    private final Type type;
    private final String from;
    private String to;
    private ChatType chatType = ChatType.Chat;
    private MessageBody body;

    private EMMessage(Type type, String from) {
        this.type = type;
        this.from = from;
    }

    public static EMMessage createSendMessage(Type type) {
        return new EMMessage(type, EMChatManager.getInstance().currentUser);
    }

    public void addBody(MessageBody body) {
        this.body = body;
    }

    public MessageBody getBody() {
        return body;
    }

    public void setReceipt(String to) {
        this.to = to;
    }

    String getTo() {
        return to;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    ChatType getChatType() {
        return chatType;
    }

    public String getFrom() {
        return from;
    }

    public String getMsgId() {
        return msgId;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
