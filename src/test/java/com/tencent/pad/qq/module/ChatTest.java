package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.hd.qq.R;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** A 1:1 chat opened from the buddy list: the typed text reaches the friend and shows readable; a reply shows at once. */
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
    }

    @Test
    public void sentTextIsReadableInItsBubble() throws Exception {
        final QQMainActivity main = openChatWithBob();
        ((EditText) main.findViewById(R.id.chat_edit)).setText("hi bob");
        main.findViewById(R.id.chat_send_btn).performClick();
        final ListView list = (ListView) main.findViewById(com.tencent.pad.qq.R.id.MessageList);
        ImSession.waitFor("the sent text in the chat", () -> ImSession.allTexts(list).contains("hi bob"));
        // the bubble's text has the width its text needs
        TextView text = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = (TextView) list.getChildAt(i).findViewById(com.tencent.pad.qq.R.id.chat_msg_tv);
            if (t != null && "hi bob".contentEquals(t.getText())) {
                text = t;
            }
        }
        assertTrue(text.getLayout().getWidth() >= text.getPaint().measureText("hi bob"));
    }

    @Test
    public void replyShowsInTheOpenChat() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        final QQMainActivity main = openChatWithBob();
        bob.sendText("10001", "hi alice");
        final ListView list = (ListView) main.findViewById(com.tencent.pad.qq.R.id.MessageList);
        ImSession.waitFor("the reply in the chat", () -> ImSession.allTexts(list).contains("hi alice"));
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
}
