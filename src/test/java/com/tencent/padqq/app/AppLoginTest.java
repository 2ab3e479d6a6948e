package com.tencent.padqq.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.login.QQLoginController;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.im.ImServer;

/**
 * The app's own login (QQLoginController, as QQLoginActivity drives it) in the application the
 * manifest names (MultiProcessApp), through the kernel, socket and codec to the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoginTest {
    private ImServer server;

    @Before
    public void startServer() throws Exception {
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        MsfTestApp.useServer(server.getPort());
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    @Test
    public void loginSucceedsAndWrongPasswordIsReported() throws Exception {
        assertEquals("ok", login("10001", "alice123"));
        assertEquals("failed 8", login("10002", "wrong"));
    }

    /** Runs one login attempt and pumps the main looper until the controller reports its end. */
    private static String login(String uin, String password) throws Exception {
        final String[] result = new String[1];
        QQLoginController controller = new QQLoginController(new QQLoginController.QQLoginControllerListener() {
            public void onVerifyPicture(int i, Bitmap bitmap, String s) {
                result[0] = "verify";
            }

            public void onLoginFailed(int code, String s) {
                result[0] = "failed " + code;
            }

            public void onLoginCanceled() {
                result[0] = "canceled";
            }

            public void onLoginSuccess() {
                result[0] = "ok";
            }

            public void onAccountSwitch() {}
        });
        LoginParam param = new LoginParam();
        param.uid = uin;
        param.uin = uin;
        controller.login(param, password);
        long end = System.currentTimeMillis() + 20000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result[0];
    }
}
