/*
 * Checks the doodle in a buddy chat through a MainScreenSession. The first test sends a doodle
 * from Alice and polls a VideoPeer for Bob until a message arrives, then checks its sender, type
 * and content. The second presses the colour bar and checks that the preview colour has changed.
 * The HTTP file server is started only in the first test, so stop checks it for null.
 */
package com.tencent.pad.qq.module.doodle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import BrareRex.SvcGetMsgInfo;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;
import com.tencent.qq.video.VideoPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.http.StandInHttpServer;

/** A doodle drawn in the chat with Bob is sent to him as a picture; the colour bar sets the pen's colour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class DoodleTest {
    private MainScreenSession session;
    private StandInHttpServer fileStore;

    @Before
    public void start() throws Exception {
        session = new MainScreenSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
        if (fileStore != null) {
            fileStore.stop();
        }
    }

    @Test
    public void doodleDrawnInTheChatReachesTheFriend() throws Exception {
        // Bob's peer takes his uin and password plus Alice's uin, 10001, which must match the
        // sender asserted below.
        final VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        session.login("10001", "alice123");
        // the file store the IM stand-in names for uploads (started after the login screen)
        fileStore = new StandInHttpServer(80, 8080);
        fileStore.start();
        session.openBuddyChat("10002");
        session.sendDoodle();

        // receive is called on each poll so new messages are added, and only the first one is
        // checked.
        MainScreenSession.waitFor("the doodle at Bob", () -> {
            bob.receive();
            return !bob.messages.isEmpty();
        });
        SvcGetMsgInfo pic = bob.messages.get(0);
        assertEquals(10001L, pic.fromUin);
        // a picture message that names the uploaded PNG
        assertEquals(9, pic.msgType);
        // ISO-8859-1 maps each byte to one char, so any content bytes decode and the ".png" search
        // still works.
        assertTrue(new String(pic.msgContent, "ISO-8859-1").contains(".png"));
    }

    @Test
    public void colourChosenOnTheBarIsShownInThePreview() throws Exception {
        session.login("10001", "alice123");
        session.openBuddyChat("10002");
        View panel = session.openDoodle();
        ColorView preview = (ColorView) panel.findViewById(R.id.doodle_color_preview);
        int before = preview.getBgColor();
        View bar = panel.findViewById(R.id.doodle_seekbar_color);
        // The down and up events share a start time and come 50 ms apart at (0,0), the bar's left
        // edge; that one touch must change the preview from its starting colour.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        assertNotEquals(before, preview.getBgColor());
    }
}
