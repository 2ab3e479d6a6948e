/*
 * Logs in as account 10001, waits for the buddy tree to load its four friend groups, types "car"
 * into the contacts search field and expects the top-bar result list to hold exactly one row,
 * reading "Carol".
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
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

import java.util.Arrays;

/** Local search over the buddy list: typing part of a name lists the matching friends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class LocalSearchTest {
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
    public void typedNameListsTheMatchingFriend() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        final IMCenterFriendlistIphoneTreeView tree = (IMCenterFriendlistIphoneTreeView) main.findViewById(R.id.buddylistView);
        // The search runs over the loaded buddy list, so the test waits until all four groups are
        // in the adapter before typing.
        ImSession.waitFor("the friend groups", () -> tree.getExpandableListAdapter().getGroupCount() == 4);

        ((EditText) main.findViewById(com.tencent.pad.qq.R.id.search_contacts)).setText("car");
        ImSession.idle();
        ViewGroup results = (ViewGroup) main.findViewById(com.tencent.pad.qq.R.id.chat_topbar_search_list);
        // The lower-case "car" must find "Carol", so the match ignores letter case. The list
        // equality also fails if any other friend matches.
        assertEquals(Arrays.asList("Carol"), ImSession.rowTexts(results, com.tencent.pad.qq.R.id.chat_topbar_search_item_text));
    }
}
