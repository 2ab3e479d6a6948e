package com.tencent.padqq.app.global;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.tencent.pad.qq.R;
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

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;

/**
 * The same account logged in a second time elsewhere: the IM stand-in pushes the first session
 * offline, which then tells the user (a prompt in front, a notification in the background).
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
        // the old session's requests still under way are refused too, which may prompt "not logged in" first
        Intent started;
        do {
            started = MainScreenSession.nextStarted(PromptActivity.class);
        } while (started.getIntExtra("type", -1) != PromptActivity.PROMPT_TYPE_FORCELOGOUT);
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
