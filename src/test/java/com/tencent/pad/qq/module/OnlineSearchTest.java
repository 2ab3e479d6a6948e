/*
 * Drives the add-contact search screen of a logged-in account. prompt() types a bad input into a
 * keyword field, clicks search and reads the toast's message. A valid number is then searched, and
 * the result list is polled until the account or group appears. The second test switches to the
 * group search, where a group's code finds nothing but its shown number finds "Hiking club". It
 * then joins that group through the first result row's join button and the apply dialog. Each test
 * gets a new ImSession from start(), which stop() closes.
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Searching the server for an account or a group by its number, from the buddy list's add button; a wrong input gets its prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class OnlineSearchTest {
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
    public void numberFindsTheAccount() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.add_contact).performClick();
        // The search screen comes up only after the click has been handled, so the test waits for
        // its keyword field to be shown before using it.
        ImSession.waitFor("the search screen", () -> ImSession.isShown(main.findViewById(R.id.qq_search_buddy_keyword)));
        // an empty field and a number no account has each get their own prompt
        assertEquals("请输入要查找的内容", prompt(main, R.id.qq_search_buddy_keyword, R.id.qq_search_buddysearch_button, ""));
        // "123" is not empty, so it passes the first check, and a second, different prompt is
        // expected for it.
        assertEquals("请输入正确的号码", prompt(main, R.id.qq_search_buddy_keyword, R.id.qq_search_buddysearch_button, "123"));
        ((EditText) main.findViewById(R.id.qq_search_buddy_keyword)).setText("10004");
        main.findViewById(R.id.qq_search_buddysearch_button).performClick();
        final ViewGroup results = (ViewGroup) main.findViewById(R.id.qq_search_result_list);
        // The answer comes from the server later, so the test waits for the name. It then asserts
        // the number and passes the list's texts as the failure message.
        ImSession.waitFor("Dave found", () -> ImSession.allTexts(results).contains("Dave"));
        assertTrue(ImSession.allTexts(results).toString(), ImSession.allTexts(results).contains("10004"));
    }

    @Test
    public void numberFindsTheGroupAndItsJoinButtonAsksToJoin() throws Exception {
        final QQMainActivity main = session.login("10004", "dave000");
        main.findViewById(R.id.add_contact).performClick();
        ImSession.waitFor("the search screen", () -> ImSession.isShown(main.findViewById(R.id.searchbyNick)));
        // The click on searchbyNick leads to the group search, whose keyword field is awaited
        // next.
        main.findViewById(R.id.searchbyNick).performClick();
        ImSession.waitFor("the group search", () -> ImSession.isShown(main.findViewById(R.id.qq_search_qgroup_keyword)));
        assertEquals("请输入要查找的群号码", prompt(main, R.id.qq_search_qgroup_keyword, R.id.qq_search_qgroupsearch_button, ""));
        assertEquals("请输入正确的群号码", prompt(main, R.id.qq_search_qgroup_keyword, R.id.qq_search_qgroupsearch_button, "100000"));
        // the group's code is no number it shows: none found
        ((EditText) main.findViewById(R.id.qq_search_qgroup_keyword)).setText("300001");
        main.findViewById(R.id.qq_search_qgroupsearch_button).performClick();
        // A not-found result is shown only as a toast, and the server answers later. The check is
        // therefore repeated until the latest toast's toast_msg text matches.
        ImSession.waitFor("the group not found", () -> "没有找到相应的群".equals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString()));
        // the number a group shows is its troop uin
        ((EditText) main.findViewById(R.id.qq_search_qgroup_keyword)).setText("200001");
        main.findViewById(R.id.qq_search_qgroupsearch_button).performClick();
        final ViewGroup results = (ViewGroup) main.findViewById(R.id.qq_search_result_list);
        ImSession.waitFor("the group found", () -> ImSession.allTexts(results).contains("Hiking club"));
        assertTrue(ImSession.allTexts(results).toString(), ImSession.allTexts(results).contains("200001"));
        // This assumes the found group is the list's first row, since the join button is looked up
        // in child 0.
        results.getChildAt(0).findViewById(R.id.TroopJoinButton).performClick();
        ImSession.waitFor("the join request", () -> ImSession.isShown(main.findViewById(R.id.join_qgroup_request_apply_button)));
        main.findViewById(R.id.join_qgroup_request_apply_button).performClick();
        // The success text is searched over the whole window, not the result list, because the
        // join answer may show outside it.
        ImSession.waitFor("the join answered", () -> ImSession.allTexts((ViewGroup) main.getWindow().getDecorView()).contains("你已成功加入该群"));
    }

    /** Searches for the text typed in the field and returns the prompt the search shows. */
    private static String prompt(QQMainActivity main, int field, int button, String text) {
        ((EditText) main.findViewById(field)).setText(text);
        main.findViewById(button).performClick();
        // Idling lets the click's handling post its toast before prompt() reads it.
        ImSession.idle();
        // The toast uses its own layout, so the text is taken from the toast_msg TextView inside
        // its view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }
}
