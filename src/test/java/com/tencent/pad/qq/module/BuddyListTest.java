package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import com.tencent.hd.qq.R;
import com.tencent.msfqq2011.im.data.cache.uicache.datastruct.FriendItem;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The buddy list of the main screen: the account's friend groups, their friends and who is online. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class BuddyListTest {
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
    public void showsFriendGroupsWithOnlineCounts() throws Exception {
        session.peer("10002", "bob456");
        QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        // online group, the account's two groups (Bob online in Friends, Carol offline in
        // Colleagues), black list; the online states come after the list
        final String groups = "[在线好友 [1/2], Friends [1/1], Colleagues [0/1], 黑名单 [0/0]]";
        ImSession.waitFor("the friend groups", () -> rows(tree).toString().equals(groups));
        assertEquals(groups, rows(tree).toString());
        // the group names start right of the group indicator, which is drawn from x=10
        int[] name = new int[2];
        int[] list = new int[2];
        tree.getChildAt(1).findViewById(R.id.name).getLocationInWindow(name);
        tree.getLocationInWindow(list);
        assertTrue(name[0] - list[0] >= 10 + tree.getIndicatorWidth());

        tree.expandGroup(1);
        assertEquals("[在线好友 [1/2], Friends [1/1], Bob, Colleagues [0/1], 黑名单 [0/0]]", rows(tree).toString());
    }

    @Test
    public void movesFriendDroppedOnAnotherGroup() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        ImSession.waitFor("the friend groups", () -> rows(tree).toString().contains("Colleagues [0/1]"));
        // drag Bob from Friends (group 1) onto the Colleagues row (group 2)
        FriendItem bob = QQ3.getInstance().findFriend("10002");
        tree.setSourceGroup(1);
        tree.onDragEnter(null, 0, 0, 0, 0, null, bob);
        Rect row = new Rect();
        tree.findViewById(2).getHitRect(row);
        tree.onDragOver(null, row.centerX(), row.centerY(), 0, 0, null, bob);
        assertTrue(tree.acceptDrop(null, row.centerX(), row.centerY(), 0, 0, null, bob));
        ImSession.waitFor("Bob in Colleagues", () -> rows(tree).toString().contains("Colleagues [0/2]"));
    }

    /** The rows the list shows: groups as "name [online/all]", friends by name. */
    private static List<String> rows(IMCenterFriendlistIphoneTreeView tree) {
        tree.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 600, 800);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.name);
            TextView count = (TextView) row.findViewById(R.id.count);
            if (name != null) {
                rows.add((count != null ? name.getText() + " " + count.getText() : name.getText().toString()).trim());
            }
        }
        return rows;
    }
}
