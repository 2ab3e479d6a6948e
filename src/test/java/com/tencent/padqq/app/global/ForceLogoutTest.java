package com.tencent.padqq.app.global;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.padqq.app.MultiProcessApp;
import com.tencent.qphone.base.kernel.AccountCenter;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qphone.base.util.CodecWarpper;
import com.tencent.qphone.base.util.MD5;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * The same account logged in a second time elsewhere: the IM stand-in pushes the first session
 * offline, which then tells the user (a prompt in front, a notification in the background that
 * opens the prompt), and again after logging in once more; the stored account's avatar logs it in again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MultiProcessApp.class, qualifiers = "w1280dp-h800dp-land-mdpi")
public class ForceLogoutTest {
    private MainScreenSession session;
    private Socket elsewhere;

    @Before
    public void start() throws Exception {
        session = new MainScreenSession();
    }

    @After
    public void stop() throws Exception {
        if (elsewhere != null) {
            elsewhere.close();
        }
        session.close();
    }

    @Test
    public void aSecondLoginOfTheAccountPromptsTheFirstSession() throws Exception {
        session.login("10001", "alice123");
        loginElsewhere("10001", "alice123");
        // the old session's requests still under way are refused too, but the account is logged out
        // by then: they prompt no "not logged in"
        Intent started = MainScreenSession.nextStarted(PromptActivity.class);
        assertEquals(PromptActivity.PROMPT_TYPE_FORCELOGOUT, started.getIntExtra("type", -1));
        PromptActivity prompt = Robolectric.buildActivity(PromptActivity.class, started).setup().get();
        assertEquals(prompt.getString(R.string.prompt_force_logout_title),
                ((TextView) prompt.findViewById(R.id.promptTitleText)).getText().toString());
    }

    @Test
    public void inTheBackgroundTheForcedLogoutIsANotification() throws Exception {
        session.login("10001", "alice123");
        session.main.pause().stop();
        loginElsewhere("10001", "alice123");
        final NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        MainScreenSession.waitFor("the forced-logout notification", () -> shadowOf(notifications)
                .getNotification(AppGlobalProcessor.NOTIFICATION_ID_FOURCE_LOGOUT) != null);
        // opened, it shows the prompt shown in front, whose 确定 leads to the login screen and takes it away
        shadowOf(notifications).getNotification(AppGlobalProcessor.NOTIFICATION_ID_FOURCE_LOGOUT).contentIntent.send();
        Intent started = MainScreenSession.nextStarted(PromptActivity.class);
        assertEquals(PromptActivity.PROMPT_TYPE_FORCELOGOUT, started.getIntExtra("type", -1));
        Robolectric.buildActivity(PromptActivity.class, started).setup().get().findViewById(R.id.btnOk).performClick();
        MainScreenSession.nextStarted(QQLoginActivity.class);
        assertNull(shadowOf(notifications).getNotification(AppGlobalProcessor.NOTIFICATION_ID_FOURCE_LOGOUT));
    }

    /** The stored account's avatar on the login screen the prompt led to logs the account in again (its password saved). */
    @Test
    public void theStoredAccountsAvatarLogsInAgain() throws Exception {
        session.login("10001", "alice123");
        loginElsewhere("10001", "alice123");
        Intent forced = MainScreenSession.nextStarted(PromptActivity.class);
        Robolectric.buildActivity(PromptActivity.class, forced).setup().get().findViewById(R.id.btnOk).performClick();
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class,
                MainScreenSession.nextStarted(QQLoginActivity.class)).setup().get();
        final View avatar = login.findViewById(R.id.login2AvatarImg);
        MainScreenSession.waitFor("the login panel", avatar::isShown);
        avatar.performClick();
        GridView accounts = (GridView) login.findViewById(R.id.grid_avatar);
        assertTrue(accounts.isShown());
        accounts.performItemClick(null, 1, 1); // 0 is a new account
        session.main = Robolectric.buildActivity(QQMainActivity.class, MainScreenSession.nextStarted(QQMainActivity.class)).setup();
        assertEquals(1000, QQ3.getInstance().getServiceHelper().isUserLogined("10001").getResultCode());
    }

    /**
     * After the forced logout nothing more is sent for the account, so no "not logged in" prompt
     * follows (answering it dropped the app's handler of forced logouts): logged in again on the login
     * screen that the prompt led to, a second login elsewhere is seen too.
     */
    @Test
    public void aSecondForcedLogoutAfterLoggingInAgainIsSeen() throws Exception {
        session.login("10001", "alice123");
        loginElsewhere("10001", "alice123");
        List<Intent> notLoggedIn = new ArrayList<>();
        Intent forced = nextStarted(PromptActivity.class, notLoggedIn);
        assertNotNull("the forced-logout prompt", forced);
        // 确定 leads to the login screen
        Robolectric.buildActivity(PromptActivity.class, forced).setup().get().findViewById(R.id.btnOk).performClick();
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class,
                nextStarted(QQLoginActivity.class, notLoggedIn)).setup().get();
        // a while on the login screen: each "not logged in" prompt that comes is answered, as a user would
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            MainScreenSession.idleFor(50);
            collect(null, notLoggedIn);
        }
        for (Intent prompt : notLoggedIn) {
            Robolectric.buildActivity(PromptActivity.class, prompt).setup().get().findViewById(R.id.btnOk).performClick();
        }
        // logged in again on that screen (its login panel comes up after the database check)
        final View panel = login.findViewById(R.id.qq_login_panel);
        MainScreenSession.waitFor("the login panel", panel::isShown);
        ((EditText) panel.findViewById(R.id.et_uin)).setText("10001");
        ((EditText) panel.findViewById(R.id.et_pwd)).setText("alice123");
        panel.findViewById(R.id.btn_login).performClick();
        Intent main = nextStarted(QQMainActivity.class, notLoggedIn);
        assertNotNull("the main screen of the login again", main);
        session.main = Robolectric.buildActivity(QQMainActivity.class, main).setup();
        MainScreenSession.idle();
        elsewhere.close();
        loginElsewhere("10001", "alice123");
        Intent second = nextStarted(PromptActivity.class, notLoggedIn);
        assertEquals("\"not logged in\" prompts", 0, notLoggedIn.size());
        assertNotNull("the second forced-logout prompt", second);
    }

    /**
     * The next start of the activity (of a prompt: the forced-logout one), waited for while the looper
     * runs; null when none comes. The "not logged in" prompts started meanwhile are kept in the list.
     */
    private static Intent nextStarted(Class<?> activity, List<Intent> notLoggedIn) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            MainScreenSession.idleFor(50);
            Intent next = collect(activity, notLoggedIn);
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    private static Intent collect(Class<?> activity, List<Intent> notLoggedIn) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            String name = next.getComponent().getClassName();
            if (name.equals(PromptActivity.class.getName())
                    && next.getIntExtra("type", -1) == PromptActivity.PROMPT_TYPE_NO_LOGIN) {
                notLoggedIn.add(next);
            } else if (activity != null && name.equals(activity.getName())) {
                return next;
            }
        }
        return null;
    }

    /** Another device logs the account in: its own connection to the stand-in, the app's login packet. */
    private void loginElsewhere(String uin, String password) throws Exception {
        byte[] body = AccountCenter.buildLoginPacket(uin, MD5.toMD5Byte(password.getBytes("UTF-8")), false, 0, 0, false, new byte[0]);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(0);
        out.writeByte(CodecWarpper.HEAD_SIMPLE);
        out.writeInt(1);
        out.writeInt(MsfTestApp.APP_ID);
        out.writeByte(0);
        out.writeUTF(uin);
        out.writeUTF("login.auth");
        out.write(body);
        byte[] frame = bytes.toByteArray();
        ByteBuffer.wrap(frame).putInt(0, frame.length);
        elsewhere = new Socket(InetAddress.getLoopbackAddress(), session.server.getPort());
        elsewhere.getOutputStream().write(frame);
        DataInputStream in = new DataInputStream(elsewhere.getInputStream());
        in.readInt();
        in.readInt();
        assertEquals(1000, in.readInt());
    }
}
