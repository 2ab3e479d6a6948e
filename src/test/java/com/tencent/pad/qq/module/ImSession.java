package com.tencent.pad.qq.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.tencent.pad.qq.InitialActivity;
import com.tencent.pad.qq.QQMainActivity;
import com.tencent.pad.qq.R;
import com.tencent.pad.qq.login.QQLoginActivity;
import com.tencent.qphone.base.kernel.MsfTestApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.im.ImServer;

/**
 * One run of the app against the IM stand-in: the server, the login through the login screen and
 * the main screen it opens.
 */
final class ImSession {
    final ImServer server;
    ActivityController<QQMainActivity> main;

    ImSession() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new ImServer(0, "stubs/data/msf/im-data.txt");
        server.start();
        MsfTestApp.useServer(server.getPort());
    }

    /** Logs the account in through the login screen and builds the main screen it starts. */
    QQMainActivity login(String uin, String password) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        QQLoginActivity login = Robolectric.buildActivity(QQLoginActivity.class).setup().get();
        // the first start measures the screen in InitialActivity and hands the sizes back
        Intent measure = shadowOf(login).getNextStartedActivityForResult().intent;
        ActivityController<InitialActivity> initial = Robolectric.buildActivity(InitialActivity.class, measure).setup();
        idle();
        shadowOf(login).receiveResult(measure, shadowOf(initial.get()).getResultCode(), shadowOf(initial.get()).getResultIntent());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View panel = login.findViewById(R.id.qq_login_panel);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((EditText) panel.findViewById(R.id.et_uin)).setText(uin);
        ((EditText) panel.findViewById(R.id.et_pwd)).setText(password);
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drop the starts made so far
        }
        panel.findViewById(R.id.btn_login).performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 20000; next == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("no screen after login", next);
        assertEquals(QQMainActivity.class.getName(), next.getComponent().getClassName());
        main = Robolectric.buildActivity(QQMainActivity.class, next).setup();
        idle();
        return main.get();
    }

    /** Runs what is due on the main looper, and creates the services the app started (as the system would). */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        for (Intent start; (start = shadowOf(app).getNextStartedService()) != null; ) {
            ResolveInfo info = app.getPackageManager().resolveService(start, 0);
            if (info == null || info.serviceInfo == null || started.contains(info.serviceInfo.name)) {
                continue;
            }
            started.add(info.serviceInfo.name);
            try {
                Class<? extends Service> c = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
                Robolectric.buildService(c, start).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static final java.util.Set<String> started = new java.util.HashSet<String>();

    /** Runs the main looper until the condition holds (the server answers on other threads). */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end; ) {
            idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(50);
        }
        assertTrue("timed out waiting for " + what, condition.call());
    }

    void close() throws Exception {
        if (main != null) {
            main.pause().stop().destroy();
        }
        started.clear();
        server.stop();
    }
}
