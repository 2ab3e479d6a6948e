package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;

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

/** The buddy list of the main screen: the account's friend groups with their friends. */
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
    public void showsFriendGroupsWithTheirFriends() throws Exception {
        QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        try { ImSession.waitFor("the two groups", () -> groupRows(tree).size() == 2); } finally {
            com.tencent.msfqq2011.im.data.DBData db = com.tencent.padqq.app.process.QQAppProxy.QQCore.getAccountDBData("10001"); System.err.println("DBG db=" + db + " groups=" + (db == null ? null : db.queryGroups(null, null, null)) + " friends=" + (db == null ? null : db.queryFriendList(null, null, null)) + " cache=" + com.tencent.padqq.app.process.QQAppProxy.QQCore.getUICacheManager("10001").getFriendList());
            System.err.println("DBG groups=" + tree.getExpandableListAdapter().getGroupCount() + " qq3=" + com.tencent.pad.qq.QQ3.getInstance().getBuddyGroups() + " children=" + tree.getChildCount() + " rows=" + groupRows(tree) + " shown=" + tree.isShown() + " page=" + com.tencent.pad.qq.mainframe.GlobalManager.getInstance().getNavFrame().getCurrentPage().getPageName());
            for (int i = 0; i < tree.getChildCount(); i++) System.err.println("DBG child " + tree.getChildAt(i));
        }
        assertEquals("[Friends [0/1], Colleagues [0/1]]", groupRows(tree).toString());
        tree.expandGroup(0);
        ImSession.waitFor("Bob under Friends", () -> tree.getExpandableListAdapter().getChildrenCount(0) == 1);
    }

    private static List<String> groupRows(IMCenterFriendlistIphoneTreeView tree) {
        tree.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tree.layout(0, 0, 600, 800);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < tree.getChildCount(); i++) {
            View row = tree.getChildAt(i);
            TextView name = (TextView) row.findViewById(R.id.name);
            TextView count = (TextView) row.findViewById(R.id.count);
            if (name != null && count != null) {
                rows.add(name.getText() + " " + count.getText());
            }
        }
        return rows;
    }
}
