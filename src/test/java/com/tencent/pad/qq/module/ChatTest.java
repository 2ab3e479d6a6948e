package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.tencent.hd.qq.R;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.utils.EmoWindow;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.component.EmotionSpan;
import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;
import com.tencent.pad.qq.module.views.EmoGridView;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.padqq.module.chat.ChatAutoReplyManager;
import com.tencent.padqq.utils.UIThreadPool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

/**
 * A 1:1 chat opened from the buddy list: the typed text reaches the friend and shows readable; a reply
 * shows at once; a text past the input's limit is cut to it; a used emotion shows in the recent tab; emotions show as pictures in the bubbles;
 * a picture added as an emotion is kept and said added;
 * while away, the away reply answers, after 注销 and a new login too; 注销 with the chat open ends
 * quietly; with the background pool's threads all on long work, an opened chat still reads its message.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ChatTest {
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
    public void textTypedInTheChatReachesTheFriend() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        final QQMainActivity main = openChatWithBob();

        ((EditText) main.findViewById(R.id.chat_edit)).setText("hi bob");
        main.findViewById(R.id.chat_send_btn).performClick();
        ImSession.waitFor("the message at the stand-in", () -> !bob.inbox().isEmpty());
        assertEquals(Arrays.asList("10001: hi bob"), bob.inbox());
        // the bubble's text has the width its text needs
        TextView text = ImSession.bubble(main, "hi bob");
        assertTrue(text.getLayout().getWidth() >= text.getPaint().measureText("hi bob"));
    }

    @Test
    public void replyShowsInTheOpenChat() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        final QQMainActivity main = openChatWithBob();
        // an emotion in it shows as its picture
        String reply = "hi alice" + EmoWindow.idToEmoCode(3);
        bob.sendText("10001", reply);
        assertEquals(1, emotions(ImSession.bubble(main, reply)));
    }

    /** A text pasted past the input's limit (482) is cut to it; typed on at the end, it stays there. */
    @Test
    public void textPastTheLimitIsCutToIt() throws Exception {
        final QQMainActivity main = openChatWithBob();
        EditText edit = (EditText) main.findViewById(R.id.chat_edit);
        char[] text = new char[500];
        Arrays.fill(text, 'a');
        edit.setText(new String(text));
        assertEquals(482, edit.getText().length());
        edit.append("b");
        assertEquals(482, edit.getText().length());
    }

    @Test
    public void usedEmotionShowsInTheRecentTab() throws Exception {
        final QQMainActivity main = openChatWithBob();
        // the chat puts Bob on the recent contacts
        ((EditText) main.findViewById(R.id.chat_edit)).setText("hi bob");
        main.findViewById(R.id.chat_send_btn).performClick();
        ImSession.waitFor("Bob among the recent contacts", () -> !QQ3.getInstance().getRecentItems().isEmpty());
        main.findViewById(com.tencent.pad.qq.R.id.chat_emo_btn).performClick();
        // the panel opens a moment later, in a popup over the input
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // a tap on the fourth emotion of the default tab
        EmoGridView grid = shownGrid(panel);
        View cell = grid.getChildAt(3);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell.getLeft() + 5, cell.getTop() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cell.getLeft() + 5, cell.getTop() + 5, 0));
        ImSession.idle();
        assertTrue(((EditText) main.findViewById(R.id.chat_edit)).getText().length() > 0);

        panel.findViewById(com.tencent.pad.qq.R.id.tab_recent).performClick();
        ImSession.idle();
        RecentEmoItem used = (RecentEmoItem) shownGrid(panel).getChildAt(0).getTag();
        assertEquals(3, used.resid);
        // and it is kept for the next time
        assertEquals(Arrays.asList(used), QQ3.getInstance().getRecentEmoticons());
        // sent, it shows as its picture in the bubble
        main.findViewById(R.id.chat_send_btn).performClick();
        assertEquals(1, emotions(ImSession.bubble(main, EmoWindow.idToEmoCode(3))));
    }

    /** A picture the image viewer adds as an emotion is kept among the custom ones, and the toast says it is added. */
    @Test
    public void pictureAddedAsEmotionIsKeptAndSaidAdded() throws Exception {
        final QQMainActivity main = openChatWithBob();
        File picture = new File(main.getCacheDir(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        main.sendBroadcast(new Intent("com.tencent.hd.qq.ChatEmotion.AddDiyEmo").putExtra("diy_emo_item_path", picture.getPath()));
        ImSession.idle();
        assertEquals(1, QQ3.getInstance().getDiyEmoItems().size());
        assertEquals("已添加到自定义表情", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString());
    }

    /** With the background pool's threads all on long work, opening Bob's chat still reads his message. */
    @Test
    public void chatOpenedWhileTheBackgroundWorkIsLongReadsTheMessage() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        bob.sendText("10001", "hi alice");
        // as many long tasks as the pool keeps threads
        final CountDownLatch done = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            UIThreadPool.excuteTask(() -> {
                try {
                    done.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            });
        }
        try {
            ImSession.bubble(openChatWithBob(), "hi alice");
            ImSession.waitFor("the message read", () -> GlobalMessageBox.getInstance().getNormalUnread() == 0);
        } finally {
            done.countDown();
        }
    }

    /** How many emotions the text shows as pictures. */
    private static int emotions(TextView text) {
        CharSequence t = text.getText();
        return t instanceof Spanned ? ((Spanned) t).getSpans(0, t.length(), EmotionSpan.class).length : 0;
    }

    private static EmoGridView shownGrid(View v) {
        if (v instanceof EmoGridView && v.isShown()) {
            return (EmoGridView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EmoGridView found = shownGrid(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Logs Alice in and opens the chat with Bob from the buddy list. */
    private QQMainActivity openChatWithBob() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);
        tree.expandGroup(1);
        ImSession.rowTexts(tree, R.id.name);
        // Friends is the second group; Bob its only friend
        int bobRow = tree.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(1, 0));
        assertTrue(tree.performItemClick(tree.getChildAt(bobRow - tree.getFirstVisiblePosition()), bobRow, 0));
        ImSession.waitFor("the chat window", () -> main.findViewById(R.id.chat_edit) != null && main.findViewById(R.id.chat_edit).isShown());
        assertEquals("Bob", ((TextView) main.findViewById(R.id.chat_name)).getText().toString());
        return main;
    }

    @Test
    public void friendsMessageWhileAwayGetsTheAwayReply() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        QQMainActivity main = session.login("10001", "alice123");
        // the login's own flow is over first (it saves the settings it read before, on its own thread):
        // its friend list is in
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);
        // settings: the away reply on, the first text chosen in its dialog
        main.findViewById(R.id.navbar_settings_btn).performClick();
        ImSession.idle();
        android.view.View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ToggleButton toggle = (ToggleButton) menu.findViewById(R.id.auto_reply_checkboxItem);
        if (!toggle.isChecked()) {
            toggle.performClick();
        }
        ImSession.idle();
        menu.findViewById(R.id.editAutoReply).performClick();
        ImSession.idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.auto_reply_1).performClick();
        // the friend gets the words the dialog shows
        final String reply = "10001: " + ((TextView) dialog.findViewById(R.id.auto_reply_text_1)).getText();
        dialog.findViewById(R.id.PadQQDialog_titleBackBtn).performClick();
        ImSession.idle();
        // the status: away (the user centre changes it once the core is ready)
        ImSession.waitFor("the core ready", () -> QQ3.getInstance().isReady());
        main.findViewById(R.id.statusImg).performClick();
        main.findViewById(R.id.status_away).performClick();
        ImSession.idle();

        bob.sendText("10001", "are you there?");
        final java.util.List<String> got = new java.util.ArrayList<String>();
        ImSession.waitFor("the away reply at the friend", () -> got.addAll(bob.inbox()) && got.contains(reply));
        assertEquals(Arrays.asList(reply), got);

        // after 注销 and a new login (the reply and its text kept), away again, it answers again
        // (the stand-in keeps the first reply for the friend)
        main = session.login(session.logout(), "10001", "alice123");
        // the new login is online: no away reply until away is chosen again
        assertFalse(ChatAutoReplyManager.getInstance().isEnabled());
        ImSession.waitFor("the core ready", () -> QQ3.getInstance().isReady());
        main.findViewById(R.id.statusImg).performClick();
        main.findViewById(R.id.status_away).performClick();
        ImSession.idle();
        bob.sendText("10001", "still there?");
        ImSession.waitFor("the away reply after the new login", () -> bob.inbox().equals(Arrays.asList(reply, reply)));
    }

    @Test
    public void logoutWithTheChatOpenEndsQuietly() throws Exception {
        openChatWithBob();
        final java.util.List<Throwable> thrown = new java.util.concurrent.CopyOnWriteArrayList<Throwable>();
        final Thread.UncaughtExceptionHandler app = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> thrown.add(e));
        try {
            session.logout();
            // the chat's closing work, done on the background pool
            final java.util.concurrent.ThreadPoolExecutor pool = org.robolectric.util.ReflectionHelpers.getStaticField(
                    com.tencent.padqq.utils.UIThreadPool.class, "mUiAsynchOperateThreadPool");
            ImSession.waitFor("the background work done", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(app);
        }
        assertEquals(java.util.Collections.emptyList(), thrown);
    }
}
