/*
 * Drives the chat screens for parent "1" with statics set up by hand: before each test the user
 * and child lists, two class groups and two conversations (one with a teacher, one with a class
 * group) are filled in. conversations() signs into chat, opens the conversation list and returns
 * only once both rows are laid out and no group sync is running; chatWithTeacher() then opens the
 * teacher's chat from it. Tests go on from there to send, delete, forward, open groups, and create
 * a group-send list, checking both the screens and the chat manager's maps. leaveNoChat resets
 * every static it touches and is also called from CampTest.
 */
package com.app.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.ListView;

import com.app.AppCase;
import com.app.ThisAppApplication;
import com.app.bean.UserBean;
import com.app.utils.sharepreferences.SharedPreferencesUtil;
import com.chat.activity.ChatActivity;
import com.chat.activity.HHActivity;
import com.chat.controller.HXSDKHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.gh2.xyyz.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Chat on the Easemob stand-in, as the main screen leaves it for the parent 13800000001 (its friends and children loaded). */
public class ChatTest extends AppCase {

    /**
     * Builds a bare user record; the child entry reuses it, so there its three arguments land in
     * username, nick and sortid as they stand.
     */
    private static UserBean user(String name, String nick, String sortid) {
        UserBean u = new UserBean();
        u.setUsername(name);
        u.setNick(nick);
        u.setSortid(sortid);
        return u;
    }

    @Before
    public void signedInWithChat() {
        signIn("1");
        SharedPreferencesUtil.getInstance().setBindChild(true);
        // Each list is cleared before filling, since statics outlive a test and entries would pile
        // up.
        ThisAppApplication.userList.clear();
        ThisAppApplication.userList.add(user("t2001", "张老师", "C0302"));
        ThisAppApplication.userList.add(user("t2002", "陈老师", "C0101"));
        // The two parent entries share one username and differ in nick and sortid.
        ThisAppApplication.userList.add(user("u13800000001", "小明妈妈", "C0302"));
        ThisAppApplication.userList.add(user("u13800000001", "小红妈妈", "C0101"));
        ThisAppApplication.mychildList.clear();
        ThisAppApplication.mychildList.add(user("李小明", "C0302", "1"));
        // The group and conversation collections are changed in place through their getters.
        EMGroupManager.getInstance().getAllGroups().clear();
        EMGroupManager.getInstance().getAllGroups().add(new EMGroup("g0302", "三年级(2)班", "C0302"));
        EMGroupManager.getInstance().getAllGroups().add(new EMGroup("g0101", "一年级(1)班", "C0101"));
        EMChatManager.getInstance().getAllConversations().clear();
        // One conversation with the teacher and one with the first class group give the
        // conversation list its two rows.
        say("t2001", EMConversation.EMConversationType.Chat, "明天记得带水彩笔");
        say("g0302", EMConversation.EMConversationType.GroupChat, "周五开家长会");
    }

    /** The main screen and chat leave the chat sign-in and lists in statics; later tests start without them. */
    @After
    public void leaveNoChat() {
        ThisAppApplication.mLoginHX = false;
        // mType goes back to "1" rather than being cleared.
        ThisAppApplication.mType = "1";
        ThisAppApplication.userList.clear();
        ThisAppApplication.mychildList.clear();
        ThisAppApplication.classId.clear();
        EMGroupManager.getInstance().getAllGroups().clear();
        EMChatManager.getInstance().getAllConversations().clear();
    }

    /**
     * Builds a conversation holding one outgoing text message and stores it under the peer or
     * group id, replacing any conversation already under that key.
     */
    private static void say(String to, EMConversation.EMConversationType type, String text) {
        EMConversation c = new EMConversation(to, type);
        EMMessage m = EMMessage.createSendMessage(EMMessage.Type.TXT);
        m.addBody(new TextMessageBody(text));
        c.addMessage(m);
        EMChatManager.getInstance().getAllConversations().put(to, c);
    }

    /**
     * Whether no group sync is under way: the screen starts one on a thread of its own, and its answer makes a
     * group list that is open then reload itself (dropping a search typed into it).
     */
    private static boolean groupsSynced() {
        try {
            // The flag is found by its field name, so renaming it in HXSDKHelper makes every test
            // that waits on it fail here.
            Field syncing = HXSDKHelper.class.getDeclaredField("isSyncingGroupsWithServer");
            syncing.setAccessible(true);
            // True when the flag is false, that is, when no sync is running.
            return !syncing.getBoolean(HXSDKHelper.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the list to be told of its rows (a background task fills them) and to lay them out. */
    private static void rows(ListView lv, int rows) {
        // getCount shows the adapter was told of the rows; seen and getChildCount show they were
        // laid out, which the taps and text checks need.
        assertTrue(waitFor(() -> lv.getCount() == rows && seen(lv) && lv.getChildCount() == rows));
    }

    private HHActivity conversations() throws Exception {
        // Chat sign-in comes first, then the conversation screen is opened.
        ThisAppApplication.getInstance().loginHX("U13800000001", "parent123");
        HHActivity hh = (HHActivity) openEntry("IM");
        ListView lv = hh.findViewById(R.id.list);
        rows(lv, 2);
        // contactsOpenClassGroups types into the group list and relies on this wait.
        assertTrue(waitFor(ChatTest::groupsSynced));
        return hh;
    }

    private ChatActivity chatWithTeacher() throws Exception {
        ListView lv = conversations().findViewById(R.id.list);
        String shown = texts(lv);
        assertTrue(shown, shown.contains("张老师\n明天记得带水彩笔") && shown.contains("三年级(2)班\n周五开家长会"));
        // Row order is not fixed, so the teacher's position is taken from the first row's text: 0
        // if it names the teacher, otherwise 1.
        shadowOf(lv).performItemClick(texts(lv.getChildAt(0)).contains("张老师") ? 0 : 1);
        return (ChatActivity) next();
    }

    private static void pull(View swipe) {
        // A press at y 10, a move to y 600 at 50 ms and a release at 60 ms make a 590-pixel
        // downward drag that starts the swipe layout's refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 10, 600, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(0, 60, MotionEvent.ACTION_UP, 10, 600, 0));
    }

    @Test
    public void conversationsAndSingleChat() throws Exception {
        ChatActivity chat = chatWithTeacher();
        assertTrue(texts(chat.getWindow().getDecorView()).contains("张老师\n"));
        type(chat, R.id.chat_input_id, "收到，谢谢老师");
        tap(chat.findViewById(R.id.chat_send_id));
        assertTrue(waitFor(() -> texts(chat.findViewById(R.id.chat_list_id)).contains("收到，谢谢老师")));
        // Two messages: the one seeded in setup plus the one just sent.
        assertEquals(2, EMChatManager.getInstance().getAllConversations().get("t2001").getAllMessages().size());
    }

    @Test
    public void deleteConversationWithMessages() throws Exception {
        ListView lv = conversations().findViewById(R.id.list);
        int teacher = texts(lv.getChildAt(0)).contains("张老师") ? 0 : 1;
        // The long-click listener is called directly with the teacher's row and position.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(teacher), teacher, 0);
        View delete = inDialog(R.id.tv_hhxx); // a dialog is laid out, and so seen, on a frame after it is shown
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("删除会话\n删除会话和聊天记录\n", texts(d.getWindow().getDecorView()));
        tap(delete);
        // After the delete the list must shrink to the single group row.
        rows(lv, 1);
        assertTrue(texts(lv).contains("三年级(2)班"));
        // The conversation is gone from the manager's map, not just from the list.
        assertEquals(null, EMChatManager.getInstance().getAllConversations().get("t2001"));
    }

    @Test
    public void groupConversationAsksIfOpen() throws Exception {
        ListView lv = conversations().findViewById(R.id.list);
        shadowOf(lv).performItemClick(texts(lv.getChildAt(0)).contains("三年级") ? 0 : 1);
        // The chat only starts once the group's state comes back from the backend.
        Intent in = nextStarted(); // once the group's state is answered
        assertEquals("g0302", backend.requests("getGroupData").get(0).param("groupID"));
        // chatType 2 marks a group chat; 0 is the default read when the extra is missing.
        assertEquals(2, in.getIntExtra("chatType", 0));
        Activity chat = follow(in);
        assertEquals("三年级(2)班\n", texts(chat.findViewById(R.id.chat_title_txt_id)));
        assertTrue(waitFor(() -> texts(chat.findViewById(R.id.chat_list_id)).contains("周五开家长会")));
    }

    @Test
    public void forwardMessage() throws Exception {
        ChatActivity chat = chatWithTeacher();
        ListView lv = chat.findViewById(R.id.chat_list_id);
        rows(lv, 1);
        // A long press on the one message opens the forwarding contact screen.
        lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
        Activity forward = next();
        ListView contacts = forward.findViewById(R.id.contact_list_id);
        rows(contacts, 2);
        // Contacts are grouped under initial letters, C before Z, and only the two teachers are
        // listed.
        assertEquals("C\n陈老师\nZ\n张老师\n", texts(contacts));
        shadowOf(contacts).performItemClick(0);
        View ok = inDialog(R.id.btn_ok);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains("确认转发给 陈老师？"));
        tap(ok);
        Intent in = nextStarted();
        assertEquals("t2002", in.getStringExtra("userId"));
        follow(in);
        EMConversation c = EMChatManager.getInstance().getAllConversations().get("t2002");
        // The forwarded text becomes the last message of a new conversation with the chosen
        // contact.
        assertEquals("明天记得带水彩笔", ((TextMessageBody) c.getLastMessage().getBody()).getMessage());
    }

    @Test
    public void teacherMakesGroupToSendTo() throws Exception {
        // Role type 3 is set before any screen opens; the contacts' second row then leads to the
        // group-send list.
        SharedPreferencesUtil.getInstance().setRoleType("3");
        tap(conversations().findViewById(R.id.tv_con));
        Activity contacts = next();
        shadowOf((ListView) contacts.findViewById(R.id.contact_list_id)).performItemClick(1);
        Activity groups = next();
        ListView gl = groups.findViewById(R.id.list);
        rows(gl, 1);
        // The search box's hint text is removed before comparing with the rest of the screen.
        assertEquals("群发\n新建群发\n", texts(groups.getWindow().getDecorView()).replace("搜索\n", ""));
        shadowOf(gl).performItemClick(0);
        // The create screen is started for a result, so it is taken from the for-result queue.
        Activity create = follow(shadowOf(groups).getNextStartedActivityForResult().intent);
        TextView ok = create.findViewById(R.id.chat_title_right_id);
        // Checks run in order: a name first, then at least one member.
        tap(ok);
        assertEquals("请输入群名称", toast());
        type(create, R.id.new_group_name_id, "三(2)班全体家长");
        tap(ok);
        assertEquals("请选择群成员", toast());
        ((ListView) create.findViewById(R.id.new_group_list_id)).setItemChecked(1, true);
        tap(ok);
        assertTrue(waitFor(create::isFinishing));
        // Index 2 is the first group after the two added in setup.
        EMGroup made = EMGroupManager.getInstance().getAllGroups().get(2);
        assertEquals("三(2)班全体家长", made.getGroupName());
        assertEquals("群发", made.getDescription());
        // The list only shows the new group after a pull refresh.
        pull(groups.findViewById(R.id.swipe_layout));
        assertTrue(waitFor(() -> texts(gl).equals("新建群发\n三(2)班全体家长\n")));
    }

    @Test
    public void contactsOpenClassGroups() throws Exception {
        tap(conversations().findViewById(R.id.tv_con));
        Activity contacts = next();
        ListView lv = contacts.findViewById(R.id.contact_list_id);
        // Three rows: the group-chat entry and the two teachers.
        rows(lv, 3);
        String shown = texts(lv);
        assertTrue(shown, shown.contains("群聊") && shown.contains("张老师") && shown.contains("陈老师"));
        // Row 0 is the group-chat entry, which opens the class groups.
        shadowOf(lv).performItemClick(0);
        Activity groups = next();
        ListView gl = groups.findViewById(R.id.list);
        rows(gl, 2);
        assertEquals("三年级(2)班\n一年级(1)班\n", texts(gl));
        type(groups, R.id.query, "一年");
        // A stale row count would pass the text check below too soon, so the wait is on the
        // filtered count.
        rows(gl, 1); // the list's filter answers from a thread of its own
        assertEquals("一年级(1)班\n", texts(gl));
        shadowOf(gl).performItemClick(0);
        // Tapping a class group asks the backend for its state and then shows the not-open toast.
        assertTrue(waitFor(() -> "班级群暂未开放！".equals(toast())));
        assertEquals("g0101", backend.requests("getGroupData").get(0).param("groupID"));
    }
}
