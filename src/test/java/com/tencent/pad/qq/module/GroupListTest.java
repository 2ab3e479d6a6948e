/*
 * Logs an account in against the IM server that ImSession starts, opens the group list from the
 * navigation bar, and checks that the list names exactly its one troop.
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;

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

/** The group list of the main screen: the troops the account is in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class GroupListTest {
    /**
     * Built before each test and closed after it, so each test runs its own server and login.
     */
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
    public void listsTheAccountsTroops() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.navbar_groupList).performClick();
        // The list view exists only after the group list screen is built, so this runs the looper
        // until it appears.
        ImSession.waitFor("the group list", () -> main.findViewById(R.id.qgrouptlist) != null);
        final TroopListView list = (TroopListView) main.findViewById(R.id.qgrouptlist);
        // The troops arrive from the server on other threads, so asserting at once could see an
        // empty list.
        ImSession.waitFor("the troop", () -> ImSession.rowTexts(list, R.id.name).contains("Hiking club"));
        // The exact list comparison also fails on an extra or duplicated row.
        assertEquals(Arrays.asList("Hiking club"), ImSession.rowTexts(list, R.id.name));
    }
}
