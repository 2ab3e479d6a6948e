/*
 * Checks hold-to-talk voice messages in a buddy chat. The first test presses the talk view, holds
 * it for about two seconds of real and looper time, and writes AMR-headed bytes to the recorder's
 * output path. After the release it polls Bob for the message, checks its type and server path,
 * then lays out the chat list and plays the clip. The second test has Bob send a clip, waits until
 * the chat row fetches it into the voice folder, and plays it. Playback is checked through Ptt's
 * file path and state.
 */
package com.tencent.pad.qq.module.ptt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import BrareRex.SvcGetMsgInfo;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.app.constants.AppFilePaths;
import com.tencent.qq.MainScreenSession;
import com.tencent.qq.video.VideoPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

import stubs.http.StandInHttpServer;

/** Hold-to-talk in the chat with Bob: the recording is uploaded, reaches him as a voice message and plays from the chat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PttTest {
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
    public void voiceRecordedInTheChatReachesTheFriendAndPlays() throws Exception {
        final VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        QQMainActivity main = session.login("10001", "alice123");
        // the file store the IM stand-in names for uploads (started after the login screen)
        fileStore = new StandInHttpServer(80);
        fileStore.start();
        session.openBuddyChat("10002");
        main.findViewById(R.id.chat_ptt_edit_switcher).performClick();
        MainScreenSession.idle();
        View talk = main.findViewById(R.id.ptt_edit_switcher_mode_ptt);
        long down = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Ten rounds of 200 ms sleep plus 200 ms of looper time give about 2 s on both clocks,
        // matching the up event at down + 2000.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(200);
            MainScreenSession.idleFor(200);
        }
        // the microphone: what the recorder would have written
        String path = PTTRecorder.getInstance().getOutputPath();
        FileOutputStream out = new FileOutputStream(path);
        out.write("#!AMR\n0123456789".getBytes("ISO-8859-1"));
        out.close();
        talk.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 10, 10, 0));

        MainScreenSession.waitFor("the voice message at Bob", () -> {
            bob.receive();
            return !bob.messages.isEmpty();
        });
        SvcGetMsgInfo voice = bob.messages.get(0);
        assertEquals(10001L, voice.fromUin);
        assertEquals(169, voice.msgType);
        // its server path names the recorded file
        String recorded = new File(path).getName();
        // Only the file name, after a slash, is matched, since the server path differs from the
        // local path.
        assertTrue(new String(voice.msgContent, "ISO-8859-1").contains("/" + recorded));

        // played back from the chat
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ListView list = (ListView) main.findViewById(R.id.MessageList);
        // Measuring and laying out at 600x700 makes the ListView create its row views; without
        // this, findViewById on the list would find no play button.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 700);
        list.findViewById(R.id.chat_ptt_play).performClick();
        MainScreenSession.idle();
        assertEquals(path, Ptt.getInstance().getFilePath());
        assertEquals(2, Ptt.getInstance().getState());
    }

    @Test
    public void voiceFromTheFriendIsFetchedAndPlays() throws Exception {
        final VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        QQMainActivity main = session.login("10001", "alice123");
        fileStore = new StandInHttpServer(80);
        fileStore.start();
        final byte[] voice = "#!AMR\nhello alice".getBytes("ISO-8859-1");
        bob.sendVoice("bob.amr", voice);
        // A non-empty recent list shows that Bob's message has reached Alice before her chat is
        // opened.
        MainScreenSession.waitFor("the voice message at Alice", () -> !QQ3.getInstance().getRecentItems().isEmpty());
        session.openBuddyChat("10002");

        // its row in the chat fetches the clip into the voice folder
        final ListView list = (ListView) main.findViewById(R.id.MessageList);
        final File folder = new File(AppFilePaths.getPttPath("10001"));
        // Layout runs on every poll because rows, and so the fetch, are created during layout. The
        // length check against the sent bytes ensures the download has finished, not merely
        // started.
        MainScreenSession.waitFor("the voice clip from Bob", () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 600, 700);
            File[] clips = folder.listFiles();
            return clips != null && clips.length == 1 && clips[0].getName().endsWith(".amr") && clips[0].length() == voice.length;
        });
        String clip = folder.listFiles()[0].getPath();

        // then it shows its length and plays from the chat
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(2000, 0));
        // Clicking waits until the row shows a non-empty length text.
        MainScreenSession.waitFor("the length of the clip", () -> ((TextView) list.findViewById(R.id.chat_ptt_from)).getText().length() > 0);
        list.findViewById(R.id.chat_ptt_from).performClick();
        MainScreenSession.idle();
        assertEquals(clip, Ptt.getInstance().getFilePath());
        assertEquals(2, Ptt.getInstance().getState());

        // nothing went back to Bob: the first he gets from Alice is what she sends herself
        MainScreenSession.onlyMessageIsText(main, bob, "got it");
    }
}
