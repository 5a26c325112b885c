package com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.app.AppCase;
import com.app.ThisAppApplication;
import com.app.bean.UserBean;
import com.app.utils.AppConfig;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.chat.activity.ChatActivity;
import com.chat.activity.ContactlistActivity;
import com.chat.activity.HHActivity;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.gh2.xyyz.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Chat on the Easemob stand-in, as the main screen leaves it for the parent 13800000001 (its friends and children loaded). */
public class ChatTest extends AppCase {

    private static UserBean user(String name, String nick, String sortid) {
        UserBean u = new UserBean();
        u.setUsername(name);
        u.setNick(nick);
        u.setSortid(sortid);
        u.setAvatar("/upload/face/" + name + ".png");
        return u;
    }

    @Before
    public void signedInWithChat() {
        SharedPreferencesUtil p = SharedPreferencesUtil.getInstance();
        p.setToken("U13800000001");
        p.setIsLogin(true);
        p.setBindChild(true);
        p.setRoleType("1");
        ThisAppApplication.mLoginHX = false;
        ThisAppApplication.userList.clear();
        ThisAppApplication.userList.add(user("t2001", "张老师", "C0302"));
        ThisAppApplication.userList.add(user("t2002", "陈老师", "C0101"));
        ThisAppApplication.userList.add(user("u13800000001", "小明妈妈", "C0302"));
        ThisAppApplication.userList.add(user("u13800000001", "小红妈妈", "C0101"));
        ThisAppApplication.mychildList.clear();
        ThisAppApplication.mychildList.add(user("李小明", "C0302", "1"));
        EMGroupManager.getInstance().getAllGroups().clear();
        EMGroupManager.getInstance().getAllGroups().add(new EMGroup("g0302", "三年级(2)班", "C0302"));
        EMGroupManager.getInstance().getAllGroups().add(new EMGroup("g0101", "一年级(1)班", "C0101"));
        EMChatManager.getInstance().getAllConversations().clear();
        say("t2001", EMConversation.EMConversationType.Chat, "明天记得带水彩笔");
        say("g0302", EMConversation.EMConversationType.GroupChat, "周五开家长会");
    }

    private static void say(String to, EMConversation.EMConversationType type, String text) {
        EMConversation c = new EMConversation(to, type);
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.addBody(new TextMessageBody(text));
        c.addMessage(m);
        EMChatManager.getInstance().getAllConversations().put(to, c);
    }

    private HHActivity conversations() throws Exception {
        ThisAppApplication.mLoginHX = true;
        AppConfig.startTypeActivity("IM", RuntimeEnvironment.getApplication(), false);
        Intent in = started();
        assertEquals(HHActivity.class.getName(), in.getComponent().getClassName());
        HHActivity hh = (HHActivity) follow(in);
        ListView lv = hh.findViewById(R.id.list);
        assertTrue(waitFor(() -> lv.getAdapter().getCount() == 2 && lv.isShown()));
        return hh;
    }

    @Test
    public void conversationsAndSingleChat() throws Exception {
        HHActivity hh = conversations();
        ListView lv = hh.findViewById(R.id.list);
        String shown = texts(lv);
        assertTrue(shown, shown.contains("张老师\n明天记得带水彩笔") && shown.contains("三年级(2)班\n周五开家长会"));
        shadowOf(lv).performItemClick(texts(lv.getChildAt(0)).contains("张老师") ? 0 : 1);
        ChatActivity chat = (ChatActivity) follow(started());
        assertTrue(texts(chat.getWindow().getDecorView()).contains("张老师\n"));
        ((android.widget.EditText) chat.findViewById(R.id.chat_input_id)).setText("收到，谢谢老师");
        chat.findViewById(R.id.chat_send_id).performClick();
        idleFor(200);
        assertTrue(texts(chat.findViewById(R.id.chat_list_id)).contains("收到，谢谢老师"));
        assertEquals(2, EMChatManager.getInstance().getAllConversations().get("t2001").getAllMessages().size());
    }

    @Test
    public void groupConversationAsksIfOpen() throws Exception {
        HHActivity hh = conversations();
        ListView lv = hh.findViewById(R.id.list);
        shadowOf(lv).performItemClick(texts(lv.getChildAt(0)).contains("三年级") ? 0 : 1);
        assertTrue(waitFor(() -> !backend.requests("getGroupData").isEmpty()));
        assertEquals("g0302", backend.requests("getGroupData").get(0).param("groupID"));
        Intent in = null;
        for (long end = System.currentTimeMillis() + 5000; in == null && System.currentTimeMillis() < end; ) {
            idleFor(100);
            in = started();
        }
        assertEquals(2, in.getIntExtra("chatType", 0));
        Activity chat = follow(in);
        assertTrue(texts(chat.getWindow().getDecorView()).contains("三年级(2)班\n周五开家长会"));
    }

    @Test
    public void contactsOpenClassGroups() throws Exception {
        HHActivity hh = conversations();
        hh.findViewById(R.id.tv_con).performClick();
        ContactlistActivity contacts = (ContactlistActivity) follow(started());
        ListView lv = contacts.findViewById(R.id.contact_list_id);
        String shown = texts(lv);
        assertTrue(shown, shown.contains("群聊") && shown.contains("张老师") && shown.contains("陈老师"));
        shadowOf(lv).performItemClick(0);
        Activity groups = follow(started());
        ListView gl = groups.findViewById(R.id.list);
        assertEquals("三年级(2)班\n一年级(1)班\n", texts(gl));
        ((android.widget.EditText) groups.findViewById(R.id.query)).setText("一年");
        idleFor(200);
        assertEquals("一年级(1)班\n", texts(gl));
        shadowOf(gl).performItemClick(0);
        assertTrue(waitFor(() -> "班级群暂未开放！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("g0101", backend.requests("getGroupData").get(0).param("groupID"));
    }
}
