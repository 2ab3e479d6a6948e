package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.hd.qq.R;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.padqq.app.HandlerMsgDispatcher;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.global.GloabalUiMsgDispatcher;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.qphone.base.remote.FromServiceMsg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * A group chat opened from the group list: the typed text reaches the troop; the group profile lists
 * the members and opens their cards and chats (a temp chat with one who is no friend); its message
 * toggle and the group message settings reach the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class GroupChatTest {
    private ImSession session;

    @Before
    public void start() throws Exception {
        session = new ImSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
    }

    @Test
    public void textTypedInTheGroupChatReachesTheTroop() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        final QQMainActivity main = openGroupChat();

        ((EditText) main.findViewById(R.id.chat_edit)).setText("hi all");
        main.findViewById(R.id.chat_send_btn).performClick();
        ImSession.waitFor("the message at the stand-in", () -> !bob.troopMessages("300001").isEmpty());
        assertEquals(Arrays.asList("10001: hi all"), bob.troopMessages("300001"));
        // in the chat the message shows under one's own nickname
        final ListView messages = (ListView) main.findViewById(com.tencent.pad.qq.R.id.MessageList);
        ImSession.waitFor("the message in the chat", () -> ImSession.allTexts(messages).contains("hi all"));
        List<String> rows = ImSession.allTexts(messages);
        assertEquals(rows.toString(), "Alice", rows.get(rows.indexOf("hi all") - 1));
    }

    @Test
    public void groupProfileListsTheMembersAndTheirCards() throws Exception {
        final QQMainActivity main = openGroupChat();
        final View decor = main.getWindow().getDecorView();
        ListView members = openMembers(main);

        // Bob's row opens his card, each value under its label
        memberRow(members, "Bob").performClick();
        ImSession.waitFor("Bob's card", () -> ImSession.shown(decor, com.tencent.pad.qq.R.id.buddy_detail_content) != null
                && ImSession.allTexts((ViewGroup) ImSession.shown(decor, com.tencent.pad.qq.R.id.buddy_detail_content)).contains("Bob"));
        List<String> card = ImSession.allTexts((ViewGroup) ImSession.shown(decor, com.tencent.pad.qq.R.id.buddy_detail_content));
        assertEquals(Arrays.asList("帐号", "10002", "昵称", "Bob"), card.subList(0, 4));
        assertEquals("性别", card.get(card.indexOf("男") - 1));
        assertTrue(ImSession.allTexts(members).containsAll(Arrays.asList("Alice", "Bob", "Carol")));
    }

    @Test
    public void groupMessagesBlockedFromTheProfile() throws Exception {
        final QQMainActivity main = openGroupChat();
        final View decor = main.getWindow().getDecorView();
        main.findViewById(R.id.chat_detail).performClick();
        ImSession.waitFor("the group profile", () -> ImSession.shown(decor, com.tencent.pad.qq.R.id.msg_toggle) != null);
        android.widget.ToggleButton toggle = (android.widget.ToggleButton) ImSession.shown(decor, com.tencent.pad.qq.R.id.msg_toggle);
        toggle.performClick();
        assertFalse(toggle.isChecked());
        ImSession.waitFor("the filter at the stand-in", () -> Byte.valueOf((byte) 1).equals(serverFilter(10001L, 200001L)));
        // after 注销 and a new login, once the screens have the server's filters, the toggle reads off
        QQLoginActivity login = session.logout();
        final boolean[] filters = new boolean[1];
        HandlerMsgDispatcher answers = new HandlerMsgDispatcher(HandlerMsgDispatcher.DISPATCHER_TYPE_GLOBAL) {
            public void onMessage(Message msg) {
                FromServiceMsg resp = (FromServiceMsg) msg.getData().getParcelable("from_service_resp");
                filters[0] |= resp != null && "MessageSvc.BatchGetGroupFilter".equals(resp.getServiceCmd());
            }
        };
        answers.registerMessage(2039, HandlerMsgDispatcher.PRIORITY_LEVEL_NORMAL);
        GloabalUiMsgDispatcher.getInstance().registerHandlerDispatcher(answers);
        final QQMainActivity again = openGroupChat(session.login(login, "10001", "alice123"));
        final View decor2 = again.getWindow().getDecorView();
        again.findViewById(R.id.chat_detail).performClick();
        ImSession.waitFor("the group profile", () -> ImSession.shown(decor2, com.tencent.pad.qq.R.id.msg_toggle) != null);
        ImSession.waitFor("the filters of the new login", () -> filters[0]);
        GloabalUiMsgDispatcher.getInstance().unregisterHandlerDispatcher(answers);
        toggle = (android.widget.ToggleButton) ImSession.shown(decor2, com.tencent.pad.qq.R.id.msg_toggle);
        assertFalse(toggle.isChecked());
        // the second tap lets them in again
        toggle.performClick();
        assertTrue(toggle.isChecked());
        ImSession.waitFor("the filter at the stand-in", () -> Byte.valueOf((byte) 0).equals(serverFilter(10001L, 200001L)));
    }

    @Test
    public void groupMessageSettingsReachTheServer() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        ImSession.waitFor("the troop list", () -> QQ3.getInstance().getTroopList() != null && !QQ3.getInstance().getTroopList().isEmpty());
        main.findViewById(R.id.navbar_settings_btn).performClick();
        ImSession.idle();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.tencent.pad.qq.R.id.otherSettings).performClick();
        ImSession.idle();
        ShadowDialog.getLatestDialog().findViewById(com.tencent.pad.qq.R.id.grpMsgSettingText).performClick();
        ImSession.idle();
        Dialog groups = ShadowDialog.getLatestDialog();
        final ListView list = (ListView) groups.findViewById(com.tencent.pad.qq.R.id.qgroup_listview);
        assertEquals(Arrays.asList("Hiking club"), ImSession.allTexts(list));
        // a tap switches the troop's messages off; closing the dialog saves it
        list.performItemClick(list.getChildAt(0), 0, 0);
        groups.dismiss();
        ImSession.waitFor("the filter at the stand-in", () -> Byte.valueOf((byte) 1).equals(serverFilter(10001L, 200001L)));
    }

    @Test
    public void memberButtonOpensTheChatWithTheMember() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        // Carol: Bob is no friend of hers, so the chat is a temp chat of the troop
        final QQMainActivity main = openGroupChat("10003", "carol789");
        ListView members = openMembers(main);
        // Bob's row: its 对话 button
        memberRow(members, "Bob").findViewById(com.tencent.pad.qq.R.id.btn_start_session).performClick();
        ImSession.waitFor("the chat with Bob", () -> "Bob".equals(((TextView) ImSession.shown(main.getWindow().getDecorView(), R.id.chat_name)).getText().toString()));

        ((EditText) ImSession.shown(main.getWindow().getDecorView(), R.id.chat_edit)).setText("hi bob");
        ImSession.shown(main.getWindow().getDecorView(), R.id.chat_send_btn).performClick();
        // Bob gets it as a temp talk: the troop's code and the sender ahead of the text
        ImSession.waitFor("the message at Bob", () -> !bob.inbox().isEmpty());
        byte[] talk = TroopTempTalk.TroopTmpTalkMsgGenerater.generateMsg(10003L, 300001L, 10002L, "hi bob".getBytes("UTF-8"));
        assertEquals(Arrays.asList("10003: " + new String(talk, "UTF-8")), bob.inbox());
        // and Carol's chat reads the server's answer: sent
        final TextView text = ImSession.bubble(main, "hi bob");
        ImSession.waitFor("the answer read", () -> ((QQMessage) ((View) text.getParent()).getTag()).getStatus() == QQMessage.MSG_STATUS_SUCESSFUL);
    }

    /** Opens the group profile from the chat's detail button and its members list. */
    private static ListView openMembers(QQMainActivity main) throws Exception {
        final View decor = main.getWindow().getDecorView();
        main.findViewById(R.id.chat_detail).performClick();
        ImSession.waitFor("the group profile", () -> ImSession.shown(decor, com.tencent.pad.qq.R.id.showGroupMembers) != null);
        ImSession.shown(decor, com.tencent.pad.qq.R.id.showGroupMembers).performClick();
        final ListView members = (ListView) ImSession.shown(decor, com.tencent.pad.qq.R.id.qgroup_view_members_list);
        // the rows as the screen lays them out (a layout of the test's own would bind them again)
        ImSession.waitFor("the members", () -> members.getChildCount() == members.getHeaderViewsCount() + 3);
        return members;
    }

    /** The row of the member with the name, once the list shows it. */
    private static View memberRow(final ListView members, final String name) throws Exception {
        final View[] row = new View[1];
        ImSession.waitFor(name + "'s row", () -> {
            for (int i = 0; i < members.getChildCount(); i++) {
                TextView t = (TextView) members.getChildAt(i).findViewById(com.tencent.pad.qq.R.id.qgroup_members_nickname);
                if (t != null && name.contentEquals(t.getText())) {
                    row[0] = members.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** Logs Alice in and opens the chat of her troop from the group list. */
    private QQMainActivity openGroupChat() throws Exception {
        return openGroupChat("10001", "alice123");
    }

    /** Logs the account in and opens the chat of its troop from the group list. */
    private QQMainActivity openGroupChat(String uin, String password) throws Exception {
        return openGroupChat(session.login(uin, password));
    }

    /** Opens the chat of the account's troop from the group list of the main screen. */
    static QQMainActivity openGroupChat(final QQMainActivity main) throws Exception {
        main.findViewById(R.id.navbar_groupList).performClick();
        ImSession.waitFor("the group list", () -> main.findViewById(R.id.qgrouptlist) != null);
        final TroopListView list = (TroopListView) main.findViewById(R.id.qgrouptlist);
        ImSession.waitFor("the troop", () -> ImSession.rowTexts(list, R.id.name).contains("Hiking club"));
        // the list's first row is its pull-down header
        int row = list.getHeaderViewsCount();
        assertTrue(list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0));
        ImSession.waitFor("the chat window", () -> ImSession.isShown(main.findViewById(R.id.chat_edit)));
        assertEquals("Hiking club", ((TextView) main.findViewById(R.id.chat_name)).getText().toString());
        return main;
    }

    /** The message filter the stand-in keeps for the account and troop. */
    private Object serverFilter(long uin, long troopUin) throws Exception {
        Map<?, ?> filters = (Map<?, ?>) ImSession.field(ImSession.field(session.server, "commands"), "troopFilter");
        Map<?, ?> own = (Map<?, ?>) filters.get(uin);
        return own == null ? null : own.get(troopUin);
    }
}
