/*
 * Adds account 10004 as a friend from the add-contact search, then removes it again and checks
 * that it stays removed. Logged in as 10001, the test searches for 10004 and taps the first result
 * row. It expects 10004 among the friends in QQ3 and the request text anywhere in the window. It
 * then opens Dave's chat from the buddy list, goes from the chat to his profile and confirms the
 * delete in the dialog. Finally it idles for about two seconds before checking that he is gone
 * from both QQ3 and the tree.
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowDialog;

/** A found account added as a friend: its row in the search results opens the add-friend request; once removed, the friend stays removed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class AddFriendTest {
    private ImSession session;

    @Before
    public void start() throws Exception {
        // A new session for each test, closed after it in stop().
        session = new ImSession();
    }

    @After
    public void stop() throws Exception {
        session.close();
    }

    @Test
    public void foundAccountIsAddedAndStaysRemoved() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.add_contact).performClick();
        // The keyword is typed only once its field shows.
        ImSession.waitFor("the search screen", () -> ImSession.isShown(main.findViewById(R.id.qq_search_buddy_keyword)));
        ((EditText) main.findViewById(R.id.qq_search_buddy_keyword)).setText("10004");
        main.findViewById(R.id.qq_search_buddysearch_button).performClick();
        final ViewGroup results = (ViewGroup) main.findViewById(R.id.qq_search_result_list);
        ImSession.waitFor("Dave found", () -> ImSession.allTexts(results).contains("Dave"));
        // Row 0 is the first search result; the tap goes to its buddy_item child, whose id comes
        // from the com.tencent.hd.qq R class.
        results.getChildAt(0).findViewById(com.tencent.hd.qq.R.id.buddy_item).performClick();
        // Dave takes requests from anyone: the request tab sends it at once
        ImSession.waitFor("Dave among the friends", () -> QQ3.getInstance().isFriend("10004"));
        // The whole decor view is searched, not only the search screen.
        ImSession.waitFor("the request's result", () -> ImSession.allTexts((ViewGroup) main.getWindow().getDecorView()).contains("已向Dave(10004)发送好友请求"));

        // removed from his profile (Friends is the second group, Dave its first friend), he stays removed
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(com.tencent.hd.qq.R.id.buddylistView);
        // Group 1 is expanded first so that Dave's child row exists in the tree.
        tree.expandGroup(1);
        ImSession.waitFor("Dave in the list", () -> ImSession.allTexts(tree).contains("Dave"));
        // The flat position also counts the group rows above Dave, so it differs from the child
        // index 0.
        int row = tree.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(1, 0));
        // getChildAt counts only the rows on screen, so the first visible position is subtracted;
        // the click must be handled for the assert to pass.
        assertTrue(tree.performItemClick(tree.getChildAt(row - tree.getFirstVisiblePosition()), row, 0));
        final View decor = main.getWindow().getDecorView();
        ImSession.waitFor("Dave's chat", () -> ImSession.shown(decor, com.tencent.hd.qq.R.id.chat_detail) != null);
        ImSession.shown(decor, com.tencent.hd.qq.R.id.chat_detail).performClick();
        ImSession.waitFor("Dave's profile", () -> ImSession.shown(decor, com.tencent.hd.qq.R.id.friend_delete_btn) != null);
        ImSession.shown(decor, com.tencent.hd.qq.R.id.friend_delete_btn).performClick();
        // Idling first lets the delete's dialog be created before getLatestDialog reads it.
        ImSession.idle();
        ShadowDialog.getLatestDialog().findViewById(0).performClick();
        ImSession.waitFor("Dave off the friends", () -> !QQ3.getInstance().isFriend("10004"));
        // Twenty rounds of 100 ms sleep and idle, about two seconds, let later background and
        // looper work run before the final checks.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            ImSession.idle();
        }
        assertFalse(QQ3.getInstance().isFriend("10004"));
        // Removal must show in the list too, not only in QQ3's data.
        assertFalse(ImSession.allTexts(tree).contains("Dave"));
    }
}
