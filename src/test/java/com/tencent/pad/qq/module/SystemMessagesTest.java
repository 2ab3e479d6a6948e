package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

/** System messages: an account that added this one as a friend is counted and listed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SystemMessagesTest {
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
        ImSession.Peer dave = session.peer("10004", "dave000");
        final QQMainActivity main = session.login("10001", "alice123");
        dave.addFriend("10001", "I am Dave");
        ImSession.waitFor("the message at the app", () -> GlobalMessageBox.getInstance().getSpecialUnread() > 0);
        main.findViewById(com.tencent.hd.qq.R.id.navbar_recentContacts).performClick();
        ImSession.waitFor("the system message count", () -> isShown(main.findViewById(R.id.sys_msg_unreadmsgnums)));
        assertEquals(String.valueOf(GlobalMessageBox.getInstance().getSpecialUnread()), ((TextView) main.findViewById(R.id.sys_msg_unreadmsgnums)).getText().toString());
        main.findViewById(R.id.sys_msg).performClick();
        ImSession.waitFor("the system messages", () -> isShown(main.findViewById(R.id.qq_sysmsg_list)));
        final ViewGroup list = (ViewGroup) main.findViewById(R.id.qq_sysmsg_list);
        // "name(uin) ...": the name shows once the app has the account's profile
        ImSession.waitFor("Dave's message", () -> ImSession.allTexts(list).stream().anyMatch(t -> t.endsWith("(10004) 已添加你为好友")));
    }

    private static boolean isShown(View v) {
        return v != null && v.isShown();
    }
}
