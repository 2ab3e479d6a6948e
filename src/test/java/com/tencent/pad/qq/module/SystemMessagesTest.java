/*
 * Checks that friend-request system messages reach the main activity, are counted and listed, and
 * can be answered. Each test builds an ImSession, logs one account in and makes peer accounts act
 * on it. It then clicks through the recent-contacts tab to the system message list, waiting after
 * each click for the next view to show. The helpers build on each other: rowOf finds a list row by
 * the end of its body text, tap clicks that row, answer opens the row's form and sends the checked
 * option, and shows reads the handled label on a row.
 */
package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;

import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.module.messagebox.GlobalMessageBox;
import com.tencent.padqq.app.MultiProcessApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** System messages: an account that added this one as a friend is counted and listed; requests are answered (the row shows how, also after a new login), a failed answer says so. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SystemMessagesTest {
    /**
     * Created in start and closed in stop, so every test begins with its own session.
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
    public void accountThatAddedYouIsListed() throws Exception {
        // Dave is registered before Alice logs in, and his addFriend call comes only after login
        // has returned her main activity.
        ImSession.Peer dave = session.peer("10004", "dave000");
        final QQMainActivity main = session.login("10001", "alice123");
        dave.addFriend("10001", "I am Dave");
        // The tab is opened only after the special unread count rises above zero, so the count
        // view has a value to show.
        ImSession.waitFor("the message at the app", () -> GlobalMessageBox.getInstance().getSpecialUnread() > 0);
        main.findViewById(com.tencent.hd.qq.R.id.navbar_recentContacts).performClick();
        ImSession.waitFor("the system message count", () -> ImSession.isShown(main.findViewById(R.id.sys_msg_unreadmsgnums)));
        // The badge text must equal the current special unread count exactly; for example, a count
        // of 1 must read "1".
        assertEquals(String.valueOf(GlobalMessageBox.getInstance().getSpecialUnread()), ((TextView) main.findViewById(R.id.sys_msg_unreadmsgnums)).getText().toString());
        main.findViewById(R.id.sys_msg).performClick();
        ImSession.waitFor("the system messages", () -> ImSession.isShown(main.findViewById(R.id.qq_sysmsg_list)));
        final ViewGroup list = (ViewGroup) main.findViewById(R.id.qq_sysmsg_list);
        // "name(uin) ...": the name shows once the app has the account's profile
        ImSession.waitFor("Dave's message", () -> ImSession.allTexts(list).stream().anyMatch(t -> t.endsWith("(10004) 已添加你为好友")));
    }

    @Test
    public void friendRequestsAreAcceptedAndRefused() throws Exception {
        // Carol answers friend requests herself: Bob's and Dave's reach her as system messages
        ImSession.Peer bob = session.peer("10002", "bob456");
        ImSession.Peer dave = session.peer("10004", "dave000");
        final QQMainActivity main = session.login("10003", "carol789");
        // The count already present at login is kept, so the wait below asks for two more rather
        // than an absolute two: with 3 old messages it waits for at least 5.
        final int before = GlobalMessageBox.getInstance().getSpecialUnread();
        bob.addFriend("10003", "I am Bob");
        dave.addFriend("10003", "I am Dave");
        ImSession.waitFor("the requests at the app", () -> GlobalMessageBox.getInstance().getSpecialUnread() >= before + 2);
        main.findViewById(com.tencent.hd.qq.R.id.navbar_recentContacts).performClick();
        ImSession.waitFor("the system message count", () -> ImSession.isShown(main.findViewById(R.id.sys_msg_unreadmsgnums)));
        main.findViewById(R.id.sys_msg).performClick();
        ImSession.waitFor("the system messages", () -> ImSession.isShown(main.findViewById(R.id.qq_sysmsg_list)));
        // the requests name their senders, who are no friends yet
        answer(main, "Bob(10002) 请求添加你为好友", R.id.btn_reject);
        // the row shows how it was handled
        ImSession.waitFor("拒绝 on Bob's row", () -> shows(main, "Bob(10002) 请求添加你为好友", "拒绝"));
        // Dave is answered only after Bob's refusal shows on his row, so each answer's effect is
        // checked on its own.
        answer(main, "Dave(10004) 请求添加你为好友", R.id.btn_agree_and_add);
        ImSession.waitFor("Dave among the friends", () -> QQ3.getInstance().isFriend("10004"));
        // accepted: the tab to file the new friend
        ImSession.waitFor("the success tab", () -> ImSession.isShown(main.findViewById(R.id.add_friend_remark_input)));
        ImSession.waitFor("同意并添加对方为好友 on Dave's row", () -> shows(main, "Dave(10004) 请求添加你为好友", "同意并添加对方为好友"));
        // Accepting sends Dave exactly one message, "10003: ", and refusing sends Bob none; the
        // next line also keeps Bob off Carol's friend list.
        assertEquals(Arrays.asList("10003: "), dave.inbox());
        assertEquals(Arrays.asList(), bob.inbox());
        assertFalse(QQ3.getInstance().isFriend("10002"));
        // and still after a new login
        final QQMainActivity again = session.login(session.logout(), "10003", "carol789");
        again.findViewById(com.tencent.hd.qq.R.id.navbar_recentContacts).performClick();
        ImSession.waitFor("the system messages", () -> ImSession.isShown(again.findViewById(R.id.sys_msg)));
        again.findViewById(R.id.sys_msg).performClick();
        ImSession.waitFor("拒绝 on Bob's row after a new login", () -> shows(again, "Bob(10002) 请求添加你为好友", "拒绝"));
        ImSession.waitFor("同意并添加对方为好友 on Dave's row after a new login", () -> shows(again, "Dave(10004) 请求添加你为好友", "同意并添加对方为好友"));
        // that row opens the tab to file the friend again
        tap((ListView) again.findViewById(R.id.qq_sysmsg_list), "Dave(10004) 请求添加你为好友");
        ImSession.waitFor("the success tab again", () -> ImSession.isShown(again.findViewById(R.id.add_friend_remark_input)));
    }

    /** Whether the request row ending with the text shows the answer, how it was answered. */
    private static boolean shows(QQMainActivity main, String row, String answer) {
        // The list is null while the system message view is not on screen; i then becomes -1 and
        // the method returns false, so a waitFor keeps polling instead of throwing.
        ListView list = (ListView) main.findViewById(R.id.qq_sysmsg_list);
        int i = list == null ? -1 : rowOf(list, row);
        // gap stays null when the row is missing or ImSession.shown gives no view, and either case
        // counts as not showing the answer.
        View gap = i < 0 ? null : ImSession.shown(list.getChildAt(i), R.id.gap_info);
        return gap != null && answer.equals(((TextView) gap).getText().toString());
    }

    @Test
    public void failedAnswerSaysSo() throws Exception {
        ImSession.Peer dave = session.peer("10004", "dave000");
        final QQMainActivity main = session.login("10003", "carol789");
        dave.addFriend("10003", "I am Dave");
        main.findViewById(com.tencent.hd.qq.R.id.navbar_recentContacts).performClick();
        ImSession.waitFor("the system message count", () -> ImSession.isShown(main.findViewById(R.id.sys_msg_unreadmsgnums)));
        main.findViewById(R.id.sys_msg).performClick();
        // The list and Dave's row are waited for in one condition, because the row can appear
        // after the list is already shown.
        ImSession.waitFor("Dave's request", () -> ImSession.isShown(main.findViewById(R.id.qq_sysmsg_list))
                && rowOf((ListView) main.findViewById(R.id.qq_sysmsg_list), "Dave(10004) 请求添加你为好友") >= 0);
        // Dave's account is gone when Carol accepts: the stand-in turns the answer down
        ((java.util.Map<?, ?>) ImSession.field(ImSession.field(session.server, "data"), "accounts")).remove(10004L);
        answer(main, "Dave(10004) 请求添加你为好友", R.id.btn_agree_and_add);
        // getLatestToast is null until a toast appears, so it is checked before its toast_msg text
        // is compared.
        ImSession.waitFor("the failure's toast", () -> ShadowToast.getLatestToast() != null && "处理失败，请稍后再试".equals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString()));
    }

    /** Opens the request whose row ends with the text, whose form repeats it, and sends the checked answer. */
    private static void answer(QQMainActivity main, String row, int option) throws Exception {
        final ListView list = (ListView) main.findViewById(R.id.qq_sysmsg_list);
        // rowOf returns -1 until the request arrives, and tap needs a real index, so the wait
        // comes first.
        ImSession.waitFor("the request" + row, () -> rowOf(list, row) >= 0);
        tap(list, row);
        ImSession.waitFor("the reply form", () -> ImSession.isShown(main.findViewById(R.id.btn_send)));
        // The form title repeats the row text without spaces; for example, "Dave(10004) 请求添加你为好友"
        // must read "Dave(10004)请求添加你为好友".
        assertEquals(row.replace(" ", ""), ((TextView) main.findViewById(R.id.other_sys_title_txt)).getText().toString());
        ((RadioButton) main.findViewById(option)).setChecked(true);
        main.findViewById(R.id.btn_send).performClick();
        // Waiting for the send button to disappear means the answer has been sent before the
        // caller checks its effects.
        ImSession.waitFor("the form closed", () -> !ImSession.isShown(main.findViewById(R.id.btn_send)));
    }

    /** Clicks the row that ends with the text. */
    private static void tap(ListView list, String row) {
        // Callers first wait until rowOf finds the row; an index of -1 would pass no child to the
        // click.
        int i = rowOf(list, row);
        // The adapter id for the same position is passed, so the item-click listener receives the
        // row it expects.
        list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
    }

    /**
     * Returns the index of the first row whose ChatBodyText ends with the text, or -1 if none
     * does. For example, rows ["x", "Bob(10002) 请求添加你为好友"] searched for "Bob(10002) 请求添加你为好友" give
     * 1. Matching on the ending lets the name before the uin vary.
     */
    private static int rowOf(ListView list, String text) {
        java.util.List<String> rows = ImSession.rowTexts(list, R.id.ChatBodyText);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).endsWith(text)) {
                return i;
            }
        }
        return -1;
    }
}
