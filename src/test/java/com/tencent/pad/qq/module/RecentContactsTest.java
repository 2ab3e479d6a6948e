package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** Recent contacts: a friend who wrote shows up with the last message, a troop written to once with its newest, also after a new login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class RecentContactsTest {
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
    public void friendWhoWroteIsListedWithTheMessage() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        final QQMainActivity main = session.login("10001", "alice123");
        bob.sendText("10001", "hello alice");
        ImSession.waitFor("the message at the app", () -> !com.tencent.pad.qq.QQ3.getInstance().getRecentItems().isEmpty());
        // the day's header, then Bob with his message and one unread
        assertEquals(Arrays.asList("今天", "Bob", "hello alice", "1"), ImSession.allTexts(recent(main, "hello alice")));
        // Alice writes to her troop twice and Bob once: the troop is listed once, with the newest message
        GroupChatTest.openGroupChat(main);
        for (String text : Arrays.asList("hi all", "who comes along")) {
            ((EditText) main.findViewById(com.tencent.hd.qq.R.id.chat_edit)).setText(text);
            main.findViewById(com.tencent.hd.qq.R.id.chat_send_btn).performClick();
        }
        ImSession.waitFor("the messages at the stand-in", () -> bob.troopMessages("300001").size() == 2);
        // messages are stamped by the second: Bob's comes a second later, the newest
        Thread.sleep(1000);
        bob.sendTroopText("300001", "me");
        assertEquals(Arrays.asList("今天", "Hiking club", "me", "Bob", "hello alice", "1"), ImSession.allTexts(recent(main, "me")));
        // and so after 注销 and a new login (Bob's unread count aside)
        List<String> again = ImSession.allTexts(recent(session.login(session.logout(), "10001", "alice123"), "me"));
        assertEquals(again.toString(), Arrays.asList("今天", "Hiking club", "me", "Bob", "hello alice"), again.subList(0, 5));
    }

    /** Opens 最近 and returns its list once it shows the text. */
    private static ViewGroup recent(final QQMainActivity main, final String text) throws Exception {
        main.findViewById(com.tencent.hd.qq.R.id.navbar_recentContacts).performClick();
        ImSession.waitFor("the recent list", () -> main.findViewById(R.id.recentlist) != null);
        final ViewGroup list = (ViewGroup) main.findViewById(R.id.recentlist);
        ImSession.waitFor(text + " in the list", () -> ImSession.allTexts(list).contains(text));
        return list;
    }
}
