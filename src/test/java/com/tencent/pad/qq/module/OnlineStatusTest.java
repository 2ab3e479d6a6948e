package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The own online status, set from the user centre's status menu, as the account's friends and its own icon show it. */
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
        // the server's answer to the change comes back to the user centre, which draws the status again
        ImSession.waitFor("the answer to Alice", () -> QQ3.getInstance().getLoginStatus() == 3);
        ImSession.idle();
        ImageView own = (ImageView) main.findViewById(R.id.statusImg);
        assertEquals(R.drawable.status_offline, shadowOf(own.getDrawable()).getCreatedFromResId());
    }
}
