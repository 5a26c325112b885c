/*
 * Shows one conversation and sends text into it. onCreate reads chatType and the peer or group id
 * from the Intent, closes at once when the id is empty, then fetches or creates the SDK
 * conversation. MessageAdapter reads that conversation directly on every call, so the list follows
 * the conversation's live message list. Sending adds the message locally and refreshes, then hands
 * it to the SDK and refreshes again on success. A long press opens ForwardMessageActivity with
 * that message's id, and a screen started with forward_msg_id resends that message's text here
 * once.
 */
package com.chat.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.ThisAppApplication;
import com.app.utils.ActivityStartAndFinshAnimation;
import com.chat.controller.HXSDKHelper;
import com.chat.domain.User;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMConversation.EMConversationType;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.gh2.xyyz.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 聊天页面: chatType 1 单聊(userId), 2 群聊(groupId), 3 聊天室(groupId); 发文字消息,
 * 长按消息可转发, 带 forward_msg_id 打开时把那条消息转发给当前会话
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle to the most recently created screen. onDestroy clears it only while it still
     * points at this instance, so an older screen closing later does not wipe a newer one.
     */
    public static ChatActivity activityInstance;
    private int chatType;
    private String toChatUsername;
    private EMConversation conversation;
    private ListView listView;
    private EditText mInput;
    private MessageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_activity_layout);
        activityInstance = this;
        // A missing chatType means 1. Any other value reads the target from the groupId extra
        // instead of userId.
        chatType = getIntent().getIntExtra("chatType", 1);
        toChatUsername = getIntent().getStringExtra(chatType == 1 ? "userId" : "groupId");
        // Without a target there is no conversation to open, so the screen finishes before any
        // view is bound.
        if (TextUtils.isEmpty(toChatUsername)) {
            finish();
            return;
        }
        setChatTitle(getChatName());
        // 1 maps to Chat, 2 to GroupChat, and every other value, such as 3, to ChatRoom.
        EMConversationType type = chatType == 1 ? EMConversationType.Chat
                : chatType == 2 ? EMConversationType.GroupChat : EMConversationType.ChatRoom;
        conversation = getConversation(toChatUsername, type);
        listView = (ListView) findViewById(R.id.chat_list_id);
        mInput = (EditText) findViewById(R.id.chat_input_id);
        findViewById(R.id.chat_send_id).setOnClickListener(this);
        adapter = new MessageAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(ChatActivity.this, ForwardMessageActivity.class);
                // Only the id of the pressed message travels in the Intent.
                intent.putExtra("forward_msg_id", adapter.getItem(position).getMsgId());
                startActivity(intent);
                ActivityStartAndFinshAnimation.ActivityStartAnimation(ChatActivity.this);
                // Returning true consumes the press, so it is not also handled as a normal click.
                return true;
            }
        });
        String forwardId = getIntent().getStringExtra("forward_msg_id");
        // The savedInstanceState check keeps a recreated screen, for example after rotation, from
        // sending the forwarded text a second time.
        if (forwardId != null && savedInstanceState == null) {
            forwardMessage(forwardId);
        }
    }

    /**
     * Looks up the conversation in the SDK's shared Hashtable while holding its lock, and inserts
     * a new one keyed by username when it is absent. Later lookups and forwardMessage then see the
     * same object.
     */
    private static EMConversation getConversation(String username, EMConversationType type) {
        Hashtable<String, EMConversation> all = EMChatManager.getInstance().getAllConversations();
        synchronized (all) {
            EMConversation c = all.get(username);
            if (c == null) {
                c = new EMConversation(username, type);
                all.put(username, c);
            }
            return c;
        }
    }

    /**
     * Title for the header. A one-to-one chat uses the contact's display name and falls back to
     * the raw id. A group chat matches its id against the joined groups. Failing that, the title
     * is the Intent's type extra, or the group_chat string when that extra is empty.
     */
    private String getChatName() {
        if (chatType == 1) {
            Map<String, User> contacts = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
            User user = contacts == null ? null : contacts.get(toChatUsername);
            return user == null ? toChatUsername : user.getShowName();
        }
        for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
            if (toChatUsername.equals(group.getGroupId())) {
                return group.getGroupName();
            }
        }
        String type = getIntent().getStringExtra("type");
        return TextUtils.isEmpty(type) ? getString(R.string.group_chat) : type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * Redraws from the conversation through the adapter and jumps to the last row. The count guard
     * avoids selecting -1 on an empty list.
     */
    private void refresh() {
        adapter.notifyDataSetChanged();
        if (adapter.getCount() > 0) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    @Override
    public void onClick(View v) {
        // Whitespace-only input trims to empty and sends nothing. The field is cleared only after
        // a send.
        String content = mInput.getText().toString().trim();
        if (content.length() > 0) {
            sendText(content);
            mInput.setText("");
        }
    }

    /**
     * The message is appended to the conversation and shown before the network send, so it appears
     * at once whether or not delivery later succeeds. A failure only shows a toast.
     */
    private void sendText(String content) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(toChatUsername);
        // For chat type 1 the chat type is not set here. Types 2 and 3 mark the message as group
        // or chat room.
        if (chatType == 2) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        } else if (chatType == 3) {
            message.setChatType(EMMessage.ChatType.ChatRoom);
        }
        conversation.addMessage(message);
        refresh();
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Both callbacks post their UI work through runOnUiThread, so views are only
                // touched on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refresh();
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ChatActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 在所有会话里找到要转发的消息, 把它的文字发给当前会话
     */
    private void forwardMessage(String msgId) {
        // Scans every conversation under the table lock. Only a text message counts as a match,
        // and the first match is sent as new text to the current target. A non-text message or an
        // unknown id sends nothing.
        Hashtable<String, EMConversation> all = EMChatManager.getInstance().getAllConversations();
        synchronized (all) {
            for (EMConversation c : all.values()) {
                for (EMMessage m : c.getAllMessages()) {
                    if (msgId.equals(m.getMsgId()) && m.getBody() instanceof TextMessageBody) {
                        sendText(((TextMessageBody) m.getBody()).getMessage());
                        return;
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (activityInstance == this) {
            activityInstance = null;
        }
        super.onDestroy();
    }

    private class MessageAdapter extends BaseAdapter {
        /**
         * Month, day, hour and minute, with no year.
         */
        private final SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        /**
         * No copy is kept. Every adapter call reads the conversation's current message list, so
         * notifyDataSetChanged is enough to show new messages.
         */
        private List<EMMessage> messages() {
            return conversation.getAllMessages();
        }

        @Override
        public int getCount() {
            return messages().size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ChatActivity.this).inflate(R.layout.chat_message_item, parent, false);
            }
            EMMessage msg = getItem(position);
            String from = msg.getFrom();
            // A message with a null sender, or one from the logged-in user name, counts as the
            // user's own and is aligned right.
            boolean mine = from == null || from.equals(ThisAppApplication.getInstance().getUserName());
            ((LinearLayout) convertView).setGravity(mine ? Gravity.RIGHT : Gravity.LEFT);
            TextView time = (TextView) convertView.findViewById(R.id.chat_item_time_id);
            // A time stamp shows on the first row and whenever the gap to the previous message
            // exceeds 5 * 60 * 1000 ms, which is five minutes. Messages at 10:00 and 10:06 both
            // show it, while 10:00 and 10:04 hide it on the second. The text is still set on
            // hidden rows because recycled views must be overwritten.
            boolean showTime = position == 0 || msg.getMsgTime() - getItem(position - 1).getMsgTime() > 5 * 60 * 1000;
            time.setVisibility(showTime ? View.VISIBLE : View.GONE);
            time.setText(format.format(new Date(msg.getMsgTime())));
            TextView name = (TextView) convertView.findViewById(R.id.chat_item_name_id);
            // Sender names appear only on other people's messages in group or room chats, using
            // the contact's display name or else the raw id.
            if (!mine && chatType != 1) {
                Map<String, User> contacts = ((DemoHXSDKHelper) HXSDKHelper.getInstance()).getContactList();
                User user = contacts == null ? null : contacts.get(from);
                name.setText(user == null ? from : user.getShowName());
                name.setVisibility(View.VISIBLE);
            } else {
                name.setVisibility(View.GONE);
            }
            TextView text = (TextView) convertView.findViewById(R.id.chat_item_text_id);
            // A non-text body shows as empty text instead of leftover text from a recycled row.
            text.setText(msg.getBody() instanceof TextMessageBody ? ((TextMessageBody) msg.getBody()).getMessage() : "");
            // Own messages get the app color background with white text. Others get a white
            // background with app_fg_color text.
            text.setBackgroundResource(mine ? R.color.app_color : R.color.white);
            text.setTextColor(getResources().getColor(mine ? R.color.white : R.color.app_fg_color));
            return convertView;
        }
    }
}
