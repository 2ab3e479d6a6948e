/*
 * Starts a call between Alice, logged in as 10001, and a VideoPeer for Bob (10002), either from
 * the chat's video button or by Bob's engine calling, and checks it through VideoChatActivity2.
 * Robolectric does not run started activities, so each test takes the intent through nextStarted
 * and builds the call screen from it. Bob's side is read with await on the signals he gets and is
 * driven through his engine's acceptVideo, requestVideo and closeVideo. The screen's videoActive
 * and isClosed show the call's state.
 */
package com.tencent.pad.qq.module.videochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.tencent.android.pad.R;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;
import com.tencent.qq.video.VideoPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A video call between Alice (the app) and Bob (an engine of his own), signalled through the IM stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class VideoChatTest {
    private MainScreenSession session;

    @Before
    public void start() throws Exception {
        session = new MainScreenSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
    }

    @Test
    public void callFromTheChatIsAcceptedAndHungUp() throws Exception {
        VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        QQMainActivity main = session.login("10001", "alice123");
        session.openBuddyChat("10002");
        main.findViewById(R.id.chat_video).performClick();
        Intent call = MainScreenSession.nextStarted(VideoChatActivity2.class);
        final VideoChatActivity2 screen = Robolectric.buildActivity(VideoChatActivity2.class, call).setup().get();

        // Bob's side must see a request from 10001 before he accepts.
        assertTrue(bob.await("request 10001"));
        bob.engine.acceptVideo(10002L, 10001L, 0L, 1);
        // videoActive turns true once the accept reaches the screen; waitFor polls until it does.
        MainScreenSession.waitFor("the call to start", () -> screen.videoActive);

        screen.findViewById(R.id.stop).performClick();
        MainScreenSession.idle();
        assertTrue(screen.isClosed());
        // Hanging up must close the screen and also send a close from 10001 to Bob.
        assertTrue(bob.await("close 10001"));
    }

    @Test
    public void callFromTheFriendIsAcceptedInTheDialogAndEndedByHim() throws Exception {
        VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        session.login("10001", "alice123");
        bob.engine.requestVideo(10002L, 10001L, 0L, null, 1, 30);
        // Bob's request must reach the app and bring up the call notice dialog.
        MainScreenSession.waitFor("the call dialog", () -> ShadowDialog.getLatestDialog() instanceof VideoNoticationDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the caller's uin in parentheses.
        assertEquals("(10002)", ((TextView) dialog.findViewById(R.id.video_nofification_uin_tv)).getText().toString());

        dialog.findViewById(R.id.accept).performClick();
        Intent call = MainScreenSession.nextStarted(VideoChatActivity2.class);
        // Accepting starts the call screen with Bob's uin as the peer.
        assertEquals(10002L, call.getLongExtra(VideoChatActivity2.EXTRA_PEERUIN, 0));
        final VideoChatActivity2 screen = Robolectric.buildActivity(VideoChatActivity2.class, call).setup().get();
        assertTrue(bob.await("accepted 10001"));
        MainScreenSession.waitFor("the call to start", () -> screen.videoActive);

        bob.engine.closeVideo(10002L, 10001L);
        // Bob's peer receives once after closing, before the screen is expected to close.
        bob.receive();
        MainScreenSession.waitFor("the call to end", () -> screen.isClosed());
    }

    @Test
    public void callScreenShowsTheCallState() throws Exception {
        VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        QQMainActivity main = session.login("10001", "alice123");
        session.openBuddyChat("10002");
        main.findViewById(R.id.chat_video).performClick();
        final VideoChatActivity2 screen = Robolectric.buildActivity(VideoChatActivity2.class,
                MainScreenSession.nextStarted(VideoChatActivity2.class)).setup().get();
        MainScreenSession.idleFor(100);
        TextView status = (TextView) screen.findViewById(R.id.statusText);
        // Before Bob answers, the status line shows the text for waiting on the invitation.
        assertEquals("等待对方接受邀请...", status.getText().toString());
        // on the screen, with the hang-up button
        assertTrue(status.getGlobalVisibleRect(new Rect()));
        // getGlobalVisibleRect returns true only when part of the view is visible on screen.
        assertTrue(screen.findViewById(R.id.stop).getGlobalVisibleRect(new Rect()));

        assertTrue(bob.await("request 10001"));
        bob.engine.acceptVideo(10002L, 10001L, 0L, 1);
        MainScreenSession.waitFor("the call to start", () -> screen.videoActive);
        // Once the call is active, the status names Bob and stays visible, and the videoNotice
        // view is GONE.
        assertEquals("正在与Bob视频聊天", status.getText().toString());
        assertTrue(status.getGlobalVisibleRect(new Rect()));
        assertEquals(View.GONE, screen.findViewById(R.id.videoNotice).getVisibility());
    }
}
