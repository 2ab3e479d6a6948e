package com.tencent.pad.qq.module;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The own online status, set from the user centre's status menu, as the account's friends see it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class OnlineStatusTest {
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
    public void offlineFromTheStatusMenuShowsOfflineToFriends() throws Exception {
        final ImSession.Peer bob = session.peer("10002", "bob456");
        QQMainActivity main = session.login("10001", "alice123");
        ImSession.waitFor("Alice online to Bob", () -> bob.onlineFriends().contains(10001L));

        main.findViewById(R.id.statusImg).performClick();
        ImSession.idle();
        main.findViewById(R.id.status_offline).performClick();
        ImSession.waitFor("Alice offline to Bob", () -> !bob.onlineFriends().contains(10001L));
    }
}
