/*
 * Tests offline file transfer between Alice, who uses the app through MainScreenSession, and Bob,
 * a VideoPeer for account 10002 addressed to 10001. Each test starts an HTTP server on port 80 as
 * fileStore, and stop() stops it after closing the session. The first test writes notes.txt to
 * external storage, picks it in the file browser opened from the chat, confirms the send dialog
 * and polls Bob until a message arrives. The second test has Bob send two files before Alice logs
 * in. It then accepts one and refuses the other through their chat rows, opens the accepted one
 * and checks that Bob gets nothing but her later text.
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.fileselector.FileBrowser2;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qq.MainScreenSession;
import com.tencent.qq.video.VideoPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import stubs.http.StandInHttpServer;

/** Offline files in the chat with Bob: one chosen in the file browser goes to him, his reach Alice at her login. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SendFileTest {
    private MainScreenSession session;
    /**
     * This is assigned inside each test rather than in start(), at different points in each test's
     * sequence.
     */
    private StandInHttpServer fileStore;

    @Before
    public void start() throws Exception {
        session = new MainScreenSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
        fileStore.stop();
    }

    @Test
    public void fileChosenInTheBrowserOnTheStorageCardReachesTheFriend() throws Exception {
        final VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        QQMainActivity main = session.login("10001", "alice123");
        fileStore = new StandInHttpServer(80);
        fileStore.start();
        session.openBuddyChat("10002");
        File card = Environment.getExternalStorageDirectory();
        // The file is placed in the external storage directory, which is where the browser is
        // asserted to open, so it shows in the first listing.
        FileOutputStream out = new FileOutputStream(new File(card, "notes.txt"));
        out.write("meeting at ten".getBytes("UTF-8"));
        out.close();

        main.findViewById(R.id.chat_send_file).performClick();
        ShadowActivity.IntentForResult choosing = shadowOf(main).getNextStartedActivityForResult();
        FileBrowser2 browser = Robolectric.buildActivity(FileBrowser2.class, choosing.intent).setup().get();
        // it opens on the storage card
        assertEquals(card.getAbsolutePath(), ((TextView) browser.findViewById(R.id.file_browser_path)).getText().toString());
        ListView files = (ListView) browser.findViewById(R.id.file_browser_list);
        // Finds the adapter position whose item equals "notes.txt". The index stays -1 if no such
        // item exists, and if several match, the last one is used.
        int notes = -1;
        for (int i = 0; i < files.getAdapter().getCount(); i++) {
            if ("notes.txt".equals(files.getAdapter().getItem(i))) {
                notes = i;
            }
        }
        files.performItemClick(null, notes, 0);
        // The browser's result code and intent are passed back to the request the chat started,
        // which stands for the chooser returning.
        shadowOf(main).receiveResult(choosing.intent, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        MainScreenSession.idle();
        // the send dialog: OK
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));

        // Each poll first calls receive() so Bob picks up waiting messages, then checks whether
        // any have arrived.
        MainScreenSession.waitFor("the file at Bob", () -> {
            bob.receive();
            return !bob.messages.isEmpty();
        });
        // The first message Bob gets must have type 169, the value this test expects for the file.
        assertEquals(169, bob.messages.get(0).msgType);
        // ISO-8859-1 maps every byte to one character, so any content decodes without error and
        // the ASCII path can be searched within it.
        assertTrue(new String(bob.messages.get(0).msgContent, "ISO-8859-1").contains("/notes.txt"));
    }

    @Test
    public void filesSentToAliceOfflineReachHerAtLoginToBeAcceptedOrRefused() throws Exception {
        fileStore = new StandInHttpServer(80);
        fileStore.start();
        VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        byte[] plan = "the plan for friday".getBytes("UTF-8");
        bob.sendFile("plan.txt", plan);
        bob.sendFile("list.txt", "milk, eggs".getBytes("UTF-8"));
        QQMainActivity main = session.login("10001", "alice123");
        // The first recent item shows that Bob's offline files have reached the app, and only then
        // is his chat opened.
        MainScreenSession.waitFor("the files at Alice", () -> !QQ3.getInstance().getRecentItems().isEmpty());
        session.openBuddyChat("10002");

        final ListView list = (ListView) main.findViewById(R.id.MessageList);
        View accepted = row(list, "plan.txt");
        assertNotNull("the first file in the chat", accepted);
        // Before any choice, the row's left button is shown and the right one reads as refuse, so
        // both choices are offered.
        assertTrue(accepted.findViewById(R.id.ops_left).isShown());
        assertEquals("拒绝", ((TextView) row(list, "list.txt").findViewById(R.id.ops_right)).getText().toString());

        accepted.findViewById(R.id.ops_left).performClick();
        // The fetch is counted as done only when both the accept button and the transfer state
        // line are hidden.
        MainScreenSession.waitFor("plan.txt fetched", () -> !row(list, "plan.txt").findViewById(R.id.ops_left).isShown()
                && !row(list, "plan.txt").findViewById(R.id.file_transfer_state_info).isShown());
        row(list, "list.txt").findViewById(R.id.ops_right).performClick();
        MainScreenSession.idle();
        View refused = row(list, "list.txt");
        assertTrue(!refused.findViewById(R.id.ops_left).isShown() && !refused.findViewById(R.id.ops_right).isShown());
        assertEquals("已拒绝", ((TextView) refused.findViewById(R.id.transceiver_state)).getText().toString());

        // the accepted file opens with Bob's text
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the starts so far are passed over
        }
        // (a tap while the message's own status is not yet done shows a toast instead)
        final Intent[] opened = new Intent[1];
        // Each poll taps the file again, because a tap before the message's status is done gives a
        // toast and starts nothing.
        MainScreenSession.waitFor("the file opened", () -> {
            row(list, "plan.txt").findViewById(R.id.chat_file_from_avatar_bg).performClick();
            return (opened[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;
        });
        Intent open = opened[0];
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The opened Uri must point at a file holding exactly Bob's bytes.
        assertArrayEquals(plan, Files.readAllBytes(new File(open.getData().getPath()).toPath()));

        // nothing went back to Bob: the first he gets from Alice is what she sends herself
        MainScreenSession.onlyMessageIsText(main, bob, "got it");
    }

    /** The laid-out row of the chat that shows the file. */
    private static View row(ListView list, String name) {
        // The list is measured and laid out at 600 by 700 before each search, so its visible rows
        // exist as children. Rows beyond that area are not searched and give null.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 700);
        for (int i = 0; i < list.getChildCount(); i++) {
            View name1 = list.getChildAt(i).findViewById(R.id.send_rev_filename);
            if (name1 instanceof TextView && name.equals(((TextView) name1).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean clickText(View v, String text) {
        // Only a shown TextView whose whole text equals the wanted text is clicked, and the result
        // of performClick is returned.
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v.performClick();
        }
        // The search goes depth-first through child views and stops at the first click that
        // returns true. It returns false if nothing matched.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (clickText(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
