package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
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
