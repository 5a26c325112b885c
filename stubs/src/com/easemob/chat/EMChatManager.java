// Stand-in for the Easemob chat SDK's client (com.easemob.chat.EMChatManager). The chat server is
// out of reach: login and logout answer success at once, conversations hold only what the run puts
// in them and the messages sent here, and no event ever arrives from a server.
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;

import java.util.Hashtable;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final Hashtable<String, EMConversation> conversations = new Hashtable<>();
    /** The signed-in chat user, sender of the messages made here. */
    String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    public void login(String userName, String password, EMCallBack callback) {
        currentUser = userName;
        // The callback runs on the caller's thread before login returns; the SDK calls it later
        // from its own thread.
        callback.onSuccess();
    }

    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        currentUser = null;
        if (callback != null) callback.onSuccess();
    }

    /** Keeps the message in its receiver's local conversation (no server to pass it on) and answers sent. */
    public void sendMessage(EMMessage message, EMCallBack callback) {
        synchronized (conversations) {
            EMConversation conversation = conversations.get(message.getTo());
            if (conversation == null) {
                conversation = new EMConversation(message.getTo(),
                        EMConversation.EMConversationType.valueOf(message.getChatType().name()));
                conversations.put(message.getTo(), conversation);
            }
            if (!conversation.getAllMessages().contains(message)) {
                conversation.addMessage(message);
            }
        }
        callback.onSuccess();
    }

    /** There is no server to refuse the nick, so the update counts as done. */
    public boolean updateCurrentUserNick(String nick) {
        return true;
    }

    public void registerEventListener(EMEventListener listener, EMNotifierEvent.Event[] events) {
    }

    public void unregisterEventListener(EMEventListener listener) {
    }

    public Hashtable<String, EMConversation> getAllConversations() {
        return conversations;
    }

    public boolean deleteConversation(String userName, boolean isGroup, boolean deleteMessages) {
        return conversations.remove(userName) != null;
    }
}
