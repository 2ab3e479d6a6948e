/*
 * Logs in as 10001, sends a doodle into Bob's chat, and waits until Bob's VideoPeer has it. It
 * then opens the share dialog from that picture's long-press popup and sends the picture to Carol,
 * picked either from the friends' list or by search. Arrival is checked on Carol's VideoPeer by
 * polling receive until a message comes. A second HTTP server is started only after login as the
 * file store, and stop shuts it down when a test made one.
 */
package com.tencent.pad.qq.module.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.BaseDataItem;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.module.chat.session.QQMessage;
import com.tencent.qq.MainScreenSession;
import com.tencent.qq.video.VideoPeer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.http.StandInHttpServer;

/** A picture of the chat with Bob, shared to Carol from its popup: she gets it, and her chat opens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class PicShareTest {
    private MainScreenSession session;
    /**
     * Each test creates this after login; it stays null until then, hence the null check in stop.
     */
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
    public void pictureSharedFromTheChatReachesAnotherFriend() throws Exception {
        // Peers for Bob and Carol, each built with Alice's uin 10001, take in what the app sends
        // them.
        final VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        final VideoPeer carol = new VideoPeer(10003L, "carol789", 10001L);
        QQMainActivity main = session.login("10001", "alice123");
        // the file store the IM stand-in names for uploads (started after the login screen)
        fileStore = new StandInHttpServer(80, 8080);
        fileStore.start();
        Dialog dialog = shareDialog(main, bob);

        // the share dialog: the friends' list, Carol, send
        dialog.findViewById(R.id.padqq_image_send_contact_normal).performClick();
        MainScreenSession.idleFor(1000);
        // The friends' list is the first child of the buddy layout.
        ListView friends = (ListView) ((ViewGroup) dialog.findViewById(R.id.padqq_image_send_buddy_layout)).getChildAt(0);
        int carolRow = -1;
        // The adapter is scanned for the item whose uin is 10003; if several match, the last one
        // wins.
        for (int i = 0; i < friends.getAdapter().getCount(); i++) {
            if ("10003".equals(((BaseDataItem) friends.getAdapter().getItem(i)).getUin())) {
                carolRow = i;
            }
        }
        // performItemClick needs only the position here, not a view, to select Carol for the send.
        friends.performItemClick(null, carolRow, 0);
        dialog.findViewById(R.id.padqq_image_send_sendbtn).performClick();

        // receive is called on every poll so Carol's side keeps taking in messages until one
        // arrives.
        MainScreenSession.waitFor("the picture at Carol", () -> {
            carol.receive();
            return !carol.messages.isEmpty();
        });
        // Only the first message's type is checked.
        assertEquals(9, carol.messages.get(0).msgType);
        // After the send, the main screen must switch to Carol's chat, which shows in the chat
        // title.
        MainScreenSession.waitFor("the chat with Carol", () -> "Carol".equals(((TextView) main.findViewById(R.id.chat_name)).getText().toString()));
    }

    @Test
    public void searchInTheShareDialogListsTheFriend() throws Exception {
        final VideoPeer bob = new VideoPeer(10002L, "bob456", 10001L);
        final VideoPeer carol = new VideoPeer(10003L, "carol789", 10001L);
        QQMainActivity main = session.login("10001", "alice123");
        fileStore = new StandInHttpServer(80, 8080);
        fileStore.start();
        Dialog dialog = shareDialog(main, bob);

        // the group tree, then "Car" typed in the search box: Carol is listed over it
        dialog.findViewById(R.id.padqq_image_send_contact).performClick();
        ((EditText) dialog.findViewById(R.id.search_contacts)).setText("Car");
        MainScreenSession.idle();
        ListView found = (ListView) dialog.findViewById(R.id.chat_topbar_search_list);
        assertNotNull("the search results in the dialog", found);
        assertTrue(found.isShown());
        assertEquals(1, found.getAdapter().getCount());
        // The list is measured and laid out at 600 by 300 so it creates its child views; without
        // this, getChildAt(0) would be null.
        found.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        found.layout(0, 0, 600, 300);
        found.performItemClick(found.getChildAt(0), 0, 0);
        dialog.findViewById(R.id.padqq_image_send_sendbtn).performClick();

        MainScreenSession.waitFor("the picture at Carol", () -> {
            carol.receive();
            return !carol.messages.isEmpty();
        });
    }

    /** Sends a doodle to Bob in his chat and opens the share dialog from the picture's popup. */
    private Dialog shareDialog(QQMainActivity main, final VideoPeer bob) throws Exception {
        // openBuddyChat opens the chat with 10002 and sendDoodle sends a picture into it. Bob must
        // have the picture before its popup is used.
        session.openBuddyChat("10002");
        session.sendDoodle();
        MainScreenSession.waitFor("the picture at Bob", () -> {
            bob.receive();
            return !bob.messages.isEmpty();
        });

        // the picture's popup in the chat: share
        ListView list = (ListView) main.findViewById(R.id.MessageList);
        // The message list is laid out at 600 by 700 so its rows exist as children for pictureRow
        // to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 700);
        View picture = pictureRow(list);
        assertNotNull("the picture in the chat", picture);
        // The long press opens a popup window, whose right_view opens the share dialog; the dialog
        // is then read back as the latest one.
        picture.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.right_view).performClick();
        MainScreenSession.idle();

        return ShadowDialog.getLatestDialog();
    }

    /** The view of the list that carries a picture message (the one its long press is on). */
    private static View pictureRow(View v) {
        // Searches the view tree depth-first. It returns the first view that is tagged with a
        // QQMessage whose msg tag is 1 and that takes long clicks, or null if there is none.
        if (v.getTag() instanceof QQMessage && ((QQMessage) v.getTag()).getMsgTag() == 1 && v.isLongClickable()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = pictureRow(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
