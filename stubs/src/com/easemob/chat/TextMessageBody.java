// Stand-in for the Easemob chat SDK's text body (com.easemob.chat.TextMessageBody): the text itself.
package com.easemob.chat;

public class TextMessageBody extends MessageBody {
    private final String message;

    public TextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
