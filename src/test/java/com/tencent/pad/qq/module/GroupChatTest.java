package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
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

/** A group chat opened from the group list: the typed text reaches the troop. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class GroupChatTest {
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
    public void textTypedInTheGroupChatReachesTheTroop() throws Exception {
        ImSession.Peer bob = session.peer("10002", "bob456");
        final QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.navbar_groupList).performClick();
        ImSession.waitFor("the group list", () -> main.findViewById(R.id.qgrouptlist) != null);
        final TroopListView list = (TroopListView) main.findViewById(R.id.qgrouptlist);
        ImSession.waitFor("the troop", () -> ImSession.rowTexts(list, R.id.name).contains("Hiking club"));
        // the list's first row is its pull-down header
        int row = list.getHeaderViewsCount();
        assertTrue(list.performItemClick(list.getChildAt(row - list.getFirstVisiblePosition()), row, 0));
        ImSession.waitFor("the chat window", () -> isShown(main.findViewById(R.id.chat_edit)));
        assertEquals("Hiking club", ((TextView) main.findViewById(R.id.chat_name)).getText().toString());

        ((EditText) main.findViewById(R.id.chat_edit)).setText("hi all");
        main.findViewById(R.id.chat_send_btn).performClick();
        ImSession.waitFor("the message at the stand-in", () -> !bob.troopMessages("300001").isEmpty());
        assertEquals(Arrays.asList("10001: hi all"), bob.troopMessages("300001"));
    }

    private static boolean isShown(View v) {
        return v != null && v.isShown();
    }
}
