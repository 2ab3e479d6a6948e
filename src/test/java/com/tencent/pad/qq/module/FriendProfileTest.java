package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.tencent.hd.qq.R;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A friend's profile, opened from the chat: a remark saved there renames the friend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class FriendProfileTest {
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
    public void remarkRenamesTheFriend() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);
        tree.expandGroup(1);
        ImSession.rowTexts(tree, R.id.name);
        int bobRow = tree.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(1, 0));
        assertTrue(tree.performItemClick(tree.getChildAt(bobRow - tree.getFirstVisiblePosition()), bobRow, 0));
        ImSession.waitFor("the chat window", () -> isShown(main.findViewById(R.id.chat_detail)));

        main.findViewById(R.id.chat_detail).performClick();
        ImSession.waitFor("the profile", () -> isShown(main.findViewById(R.id.input_memo)));
        ((EditText) main.findViewById(R.id.input_memo)).setText("Bobby");
        main.findViewById(R.id.save_memo).performClick();
        // the server's answer renames the friend in the account's data
        ImSession.waitFor("the new name", () -> "Bobby".equals(QQ3.getInstance().getFriendItem("10002").getDisplayName()));
        assertEquals(View.GONE, main.findViewById(R.id.save_memo).getVisibility());
    }

    private static boolean isShown(View v) {
        return v != null && v.isShown();
    }
}
