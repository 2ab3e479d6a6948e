/*
 * Sends "hi bob" in Bob's chat and checks that the chat history shows it. After login the test
 * waits until the buddy list adapter has four groups. It then expands group 1 and opens the chat
 * from that group's first child. The history opens right after sending, and the final wait covers
 * the text arriving there later.
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tencent.hd.qq.R;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Chat history, opened from the chat: it lists what was said. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ChatHistoryTest {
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
    public void historyListsTheSentText() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        // Four groups means the list has loaded, so group 1 can be expanded.
        ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);
        tree.expandGroup(1);
        ImSession.rowTexts(tree, R.id.name);
        // Friends is the second group; Bob its only friend
        int bobRow = tree.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(1, 0));
        // getChildAt takes an index among visible rows, hence the subtraction of the first visible
        // position.
        assertTrue(tree.performItemClick(tree.getChildAt(bobRow - tree.getFirstVisiblePosition()), bobRow, 0));
        ImSession.waitFor("the chat window", () -> main.findViewById(R.id.chat_edit) != null && main.findViewById(R.id.chat_edit).isShown());

        ((EditText) main.findViewById(R.id.chat_edit)).setText("hi bob");
        main.findViewById(R.id.chat_send_btn).performClick();

        // No wait between sending and opening the history.
        main.findViewById(R.id.chat_history).performClick();
        // The history list's id comes from com.tencent.pad.qq.R, while the chat's ids come from
        // com.tencent.hd.qq.R.
        ImSession.waitFor("the history", () -> main.findViewById(com.tencent.pad.qq.R.id.msglist) != null && main.findViewById(com.tencent.pad.qq.R.id.msglist).isShown());
        final android.view.ViewGroup history = (android.view.ViewGroup) main.findViewById(com.tencent.pad.qq.R.id.msglist);
        ImSession.waitFor("the sent text in the history", () -> ImSession.allTexts(history).contains("hi bob"));
    }
}
