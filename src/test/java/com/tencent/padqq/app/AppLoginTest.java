package com.tencent.padqq.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.msfqq2011.im.MobileQQService;
import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.InitialActivity;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.pad.qq.login.QQLoginController;
import com.tencent.qphone.base.kernel.MsfTestApp;
import com.tencent.qq.MainScreenSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.im.ImServer;

/**
 * The app's own login (QQLoginController, as QQLoginActivity drives it) in the application the
 * manifest names (MultiProcessApp), through the kernel, socket and codec to the IM stand-in; after
 * repeated wrong passwords the login screen asks for the code of a verify picture.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLoginTest {
    private ImServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed here, and getPort is what the kernel is given, so the kernel talks to
        // the port this server really holds.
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
        // Account 10002 with a wrong password ends in onLoginFailed with code 8. A different
        // outcome shows up as "verify" or "canceled", or as null after the timeout.
        assertEquals("failed 8", login("10002", "wrong"));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land-mdpi")
    public void afterRepeatedWrongPasswordsTheLoginAsksForTheCodeOfAPicture() throws Exception {
        QQLoginActivity login = openLoginScreen();
        View panel = login.findViewById(R.id.qq_login_panel);
        final View tip = panel.findViewById(R.id.errorTextView);
        // Three refused passwords come before the right one, and after them the right password is
        // answered with a verify picture instead of a login. Each round waits for the error tip,
        // so the attempts don't overlap.
        for (int i = 0; i < 3; i++) {
            loginOnScreen(panel, "bob456x");
            // the login clears the tip; a refused password shows it again
            MainScreenSession.waitFor("the wrong password refused", () -> tip.getVisibility() == View.VISIBLE);
        }
        loginOnScreen(panel, "bob456");
        MainScreenSession.waitFor("the verify picture", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.verificationCodeImg) != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        assertNotNull(((ImageView) verify.findViewById(R.id.verificationCodeImg)).getDrawable());
        // a wrong code is refused: another picture, with the hint that the code was wrong
        final String first = server.verifyCode(10002L);
        // The wrong code only has to differ from the picture's: it is "0000", unless the picture's
        // code is "0000" itself, in which case it is "1111".
        submitCode(verify, first.equals("0000") ? "1111" : "0000");
        MainScreenSession.waitFor("another picture", () -> verify.isShowing() && !first.equals(server.verifyCode(10002L)));
        assertEquals(login.getString(R.string.verify_code_wrong),
                ((TextView) verify.findViewById(R.id.verificationCodeTip)).getText().toString());
        // the code the picture shows logs in
        submitCode(verify, server.verifyCode(10002L));
        MainScreenSession.waitFor("the main screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next != null && QQMainActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    /** The launcher after its first start's screen measuring: the login screen. */
    private static QQLoginActivity openLoginScreen() throws Exception {
        Robolectric.setupService(MobileQQService.class);
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        // The login screen first starts a measuring activity for a result. That request is run as
        // a real InitialActivity and its result is fed back, as the system would do on a first
        // start.
        Intent measure = shadowOf(login).getNextStartedActivityForResult().intent;
        Activity initial = Robolectric.buildActivity(InitialActivity.class, measure).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(login).receiveResult(measure, Activity.RESULT_OK, shadowOf(initial).getResultIntent());
        // the screen's start resets the login panel after 2 s: the attempts come after it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        MainScreenSession.waitFor("the login panel", () -> login.findViewById(R.id.qq_login_panel) != null
                && login.findViewById(R.id.qq_login_panel).getVisibility() == View.VISIBLE);
        return login;
    }

    private static void loginOnScreen(View panel, String password) {
        ((EditText) panel.findViewById(R.id.et_uin)).setText("10002");
        ((EditText) panel.findViewById(R.id.et_pwd)).setText(password);
        panel.findViewById(R.id.btn_login).performClick();
        // Idling after the click runs the work the click posted to the main looper before the
        // caller starts waiting.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void submitCode(Dialog verify, String code) {
        ((EditText) verify.findViewById(R.id.verificationCodeEdit)).setText(code);
        verify.findViewById(R.id.verificationCodeOKBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs one login attempt and pumps the main looper until the controller reports its end. */
    private static String login(String uin, String password) throws Exception {
        // A one-element array is a holder the anonymous listener can write into; it stays null
        // until a callback arrives.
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

            // An account switch leaves the result unset, so the loop below keeps waiting.
            public void onAccountSwitch() {}
        });
        LoginParam param = new LoginParam();
        param.uid = uin;
        param.uin = uin;
        controller.login(param, password);
        long end = System.currentTimeMillis() + MsfTestApp.WAIT_MILLIS;
        // Polling every 20 ms while idling the main looper lets callbacks posted there run. After
        // MsfTestApp.WAIT_MILLIS the method returns null, which then fails the caller's
        // assertEquals.
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result[0];
    }
}
