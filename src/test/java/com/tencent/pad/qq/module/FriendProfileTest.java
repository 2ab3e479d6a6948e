package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.hd.qq.R;
import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.padqq.app.MultiProcessApp;

import java.time.Duration;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.http.StandInHttpServer;

/**
 * A friend's profile, opened from the chat: a remark saved there renames the friend; removing takes them off (onto the black
 * list when ticked); what the server keeps of both shows at the next login, where the black list's own profile takes one off it.
 * A friend whose space may be seen shows the latest mood there, which opens the mood.
 */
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
        ImSession.waitFor("the chat window", () -> ImSession.isShown(main.findViewById(R.id.chat_detail)));

        main.findViewById(R.id.chat_detail).performClick();
        ImSession.waitFor("the profile", () -> ImSession.isShown(main.findViewById(R.id.input_memo)));
        ((EditText) main.findViewById(R.id.input_memo)).setText("Bobby");
        main.findViewById(R.id.save_memo).performClick();
        // the server's answer renames the friend in the account's data
        ImSession.waitFor("the new name", () -> "Bobby".equals(QQ3.getInstance().getFriendItem("10002").getDisplayName()));
        assertEquals(View.GONE, main.findViewById(R.id.save_memo).getVisibility());
        assertEquals("Bobby", serverRemarks(10001L).get(10002L));
    }

    @Test
    public void remarkAndBlackListKeptByTheServerShowAtLogin() throws Exception {
        // what an earlier login left at the server: Bob renamed, Carol taken off onto the black list
        ((java.util.Map<Long, String>) serverRemarks(10001L)).put(10002L, "Bobby");
        serverFriends(10001L).remove(10003L);
        ((Set<Long>) kept(10001L, "blackList")).add(10003L);
        final QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);
        tree.expandGroup(1);
        ImSession.waitFor("Bob by his remark", () -> ImSession.rowTexts(tree, R.id.name).contains("Bobby"));
        tree.expandGroup(3);
        ImSession.waitFor("Carol on the black list", () -> ImSession.allTexts(tree).indexOf("Carol") > ImSession.allTexts(tree).indexOf("黑名单"));

        // her profile is the black list's own, whose 移出黑名单 takes her off at the server too
        openProfile(main, tree, 3, com.tencent.pad.qq.R.id.delete_btn);
        ImSession.shown(main.getWindow().getDecorView(), com.tencent.pad.qq.R.id.delete_btn).performClick();
        ImSession.waitFor("Carol off the stand-in's black list", () -> ((Set<?>) kept(10001L, "blackList")).isEmpty());
        // and off the list (which refreshes a while after, on the looper's clock)
        ImSession.waitFor("Carol off the list", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return !ImSession.allTexts(tree).contains("Carol");
        });
    }

    @Test
    public void deleteAndBlackListTakeFriendsOff() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);

        // Bob: removed only
        openProfile(main, tree, 1, R.id.friend_delete_btn);
        removeFromProfile(main, false);
        ImSession.waitFor("Bob off the friends", () -> !QQ3.getInstance().isFriend("10002"));
        // Carol: removed onto the black list
        openProfile(main, tree, 2, R.id.friend_delete_btn);
        removeFromProfile(main, true);
        ImSession.waitFor("Carol off the stand-in's friends", () -> serverFriends(10001L).isEmpty());
        ImSession.waitFor("Carol on the stand-in's black list", () -> ((Set<?>) kept(10001L, "blackList")).contains(10003L));

        // Bob is gone; Carol stays a friend item, in the black list group
        tree.expandGroup(3);
        ImSession.waitFor("Carol on the black list", () -> QQ3.getInstance().getFriendItem("10003").isSpecialGroup());
        List<String> rows = ImSession.allTexts(tree);
        assertTrue(rows.toString(), rows.indexOf("Carol") > rows.indexOf("黑名单") && !rows.contains("Bob"));
    }

    @Test
    public void profileShowsTheLatestMoodOfTheFriendsSpace() throws Exception {
        // the feed's stand-in: Bob's space may be seen, his latest mood is m1
        StandInHttpServer feed = new StandInHttpServer(80);
        feed.start();
        try {
            final QQMainActivity main = session.login("10001", "alice123");
            final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
            ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);
            openProfile(main, tree, 1, R.id.friend_delete_btn);
            final View decor = main.getWindow().getDecorView();
            ImSession.waitFor("Bob's latest mood", () -> ImSession.shown(decor, R.id.recentMoodLayout) != null
                    && "Spring is here, the trees are green again.".contentEquals(((TextView) ImSession.shown(decor, R.id.recentMoodLayout)).getText()));
            // a tap opens the mood
            ImSession.shown(decor, R.id.recentMoodLayout).performClick();
            ImSession.waitFor("the mood", () -> ImSession.shown(decor, com.tencent.pad.qq.R.id.detail_3_container) != null);
        } finally {
            feed.stop();
        }
    }

    /** Opens the chat with the first friend of the group, then its profile, which shows the button. */
    private static void openProfile(QQMainActivity main, IMCenterFriendlistIphoneTreeView tree, int group, int button) throws Exception {
        tree.expandGroup(group);
        ImSession.rowTexts(tree, R.id.name);
        int row = tree.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, 0));
        assertTrue(tree.performItemClick(tree.getChildAt(row - tree.getFirstVisiblePosition()), row, 0));
        ImSession.waitFor("the chat window", () -> ImSession.shown(main.getWindow().getDecorView(), R.id.chat_detail) != null);
        ImSession.shown(main.getWindow().getDecorView(), R.id.chat_detail).performClick();
        ImSession.waitFor("the profile", () -> ImSession.shown(main.getWindow().getDecorView(), button) != null);
    }

    /** The profile's remove button, the box for the black list and the dialog's first button. */
    private static void removeFromProfile(QQMainActivity main, boolean toBlackList) throws Exception {
        ImSession.shown(main.getWindow().getDecorView(), R.id.friend_delete_btn).performClick();
        ImSession.idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        if (toBlackList) {
            ((android.widget.CheckBox) dialog.findViewById(R.id.friend_remove_add_to_black_check)).setChecked(true);
        }
        dialog.findViewById(0).performClick();
        ImSession.idle();
    }

    /** The friends the stand-in keeps for the account. */
    private Set<?> serverFriends(long uin) throws Exception {
        return ((java.util.Map<?, ?>) kept(uin, "friends")).keySet();
    }

    /** The names the stand-in keeps that the account gave its friends. */
    private java.util.Map<?, ?> serverRemarks(long uin) throws Exception {
        return (java.util.Map<?, ?>) kept(uin, "remarks");
    }

    /** What the stand-in keeps for the account under the name. */
    private Object kept(long uin, String name) throws Exception {
        Object data = ImSession.field(session.server, "data");
        return ImSession.field(((java.util.Map<?, ?>) ImSession.field(data, "accounts")).get(uin), name);
    }
}
