package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

/** The own profile, opened from the user centre's avatar: the account's number and nickname. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class SelfProfileTest {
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
    public void avatarOpensTheOwnProfile() throws Exception {
        final QQMainActivity main = session.login("10001", "alice123");
        main.findViewById(R.id.user_center_avatar).performClick();
        ImSession.waitFor("the profile dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        final Dialog dialog = ShadowDialog.getLatestDialog();
        ImSession.waitFor("the nickname", () -> "Alice".equals(text(dialog, R.id.user_nick)));
        assertEquals("10001", text(dialog, R.id.user_account));
    }

    private static String text(Dialog dialog, int id) {
        TextView v = (TextView) dialog.findViewById(id);
        return v == null ? null : v.getText().toString();
    }
}
