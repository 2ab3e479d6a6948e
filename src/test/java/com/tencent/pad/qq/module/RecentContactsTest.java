package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;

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

/** Recent contacts: a friend who wrote shows up with the last message. */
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
        main.findViewById(com.tencent.hd.qq.R.id.navbar_recentContacts).performClick();
        ImSession.waitFor("the recent list", () -> main.findViewById(R.id.recentlist) != null);
        final ViewGroup list = (ViewGroup) main.findViewById(R.id.recentlist);
        ImSession.waitFor("Bob in the list", () -> ImSession.rowTexts(list, R.id.contactitem_name).contains("Bob"));
        // the day's header, then Bob with his message and one unread
        assertEquals(Arrays.asList("今天", "Bob", "hello alice", "1"), ImSession.allTexts(list));
    }
}
