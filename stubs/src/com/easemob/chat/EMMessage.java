// Stand-in for the Easemob chat SDK's message (com.easemob.chat.EMMessage): only its time.
package com.easemob.chat;

public class EMMessage {
    private final long msgTime;

    public EMMessage(long msgTime) {
        this.msgTime = msgTime;
    }

    public long getMsgTime() {
        return msgTime;
    }
}
